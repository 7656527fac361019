/*
 * Builds the common parameter map for log requests. It reads YouDaoApplication.mAppKey on each
 * call, so a key set after construction is still used.
 */
package com.youdao.sdk.app.other;

import android.content.Context;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YDUrlGenerator;

import java.util.Map;

/**
 * Base parameters of a log request: the device fields from YDUrlGenerator with the app key.
 */
public class LogRequestParams {
    private final Context context;

    public LogRequestParams(Context context) {
        // Only the application context is kept, so passing an activity does not hold on to that
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * A new mutable map on every call, so the caller may add its own entries.
     */
    public Map<String, String> baseParams() {
        return new YDUrlGenerator(context).withAppKey(YouDaoApplication.mAppKey).generateUrlMap();
    }
}
