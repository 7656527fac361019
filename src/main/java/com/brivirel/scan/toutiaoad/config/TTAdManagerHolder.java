/*
 * Guards the toutiao SDK's one-time start with a static flag and hands out the SDK's ad manager.
 * TT_APPID is the app id given to the SDK at start.
 */
package com.brivirel.scan.toutiaoad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the toutiao ad SDK once for the app and gives its ad manager to the ad plugins.
 */
public class TTAdManagerHolder {
    private static final String TT_APPID = "YOUR_TT_APPID";
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    // Later calls do nothing, so registerTTAdSdk may be called again without a second start.
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(TT_APPID).build());
            // The flag is set only after init returns, so if init throws it stays false and the
            // next call tries again.
            sInit = true;
        }
    }
}
