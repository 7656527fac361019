// Stand-in for Mob's SDK (a sign-in/SMS service that can't be had here): keeps what the app hands
// it and reports the privacy grant back through the callback.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;
    private static Boolean policyGranted;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.appKey = appKey;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (appKey == null) {
            callback.onFailure(new IllegalStateException("MobSDK is not initialised"));
            return;
        }
        policyGranted = granted;
        callback.onComplete(null);
    }

    /** The grant last submitted, or null when none was. */
    public static Boolean getPolicyGranted() {
        return policyGranted;
    }
}
