// Stand-in for the Pangle ("toutiao") ad SDK, an ad service not rebuilt here: starts the SDK and
// gives its one ad manager. Each start writes one log line under the "TTAdSdk" tag.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static boolean initSuccess;

    public static TTAdManager init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId);
        initSuccess = true;
        return adManager;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
