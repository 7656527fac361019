// Stand-in for Youdao's base SDK entry point: keeps the application context and the app key.
package com.youdao.sdk.app;

import android.content.Context;

public class YouDaoApplication {
    public static String mAppKey;
    private static Context sContext;

    public static void init(Context context, String appKey) {
        sContext = context.getApplicationContext();
        mAppKey = appKey;
    }

    /**
     * Null until init is called.
     */
    public static Context getApplicationContext() {
        return sContext;
    }

    /**
     * This replacement serves the domestic host, openapi.youdao.com.
     */
    public static boolean isForeignVersion() {
        return false;
    }
}
