// Stand-in for Youdao's base SDK parameter builder: the app key plus a few device fields.
package com.youdao.sdk.common;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class YDUrlGenerator {
    private final Context context;
    private String appKey;

    public YDUrlGenerator(Context context) {
        this.context = context;
    }

    public YDUrlGenerator withAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    /**
     * A new mutable map on every call. A null context leaves the package name out.
     */
    public Map<String, String> generateUrlMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appKey", appKey);
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
        if (context != null) {
            params.put("pkg", context.getPackageName());
        }
        return params;
    }
}
