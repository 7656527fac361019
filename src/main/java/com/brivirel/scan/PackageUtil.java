/*
 * Reads one string from the app's manifest meta-data through PackageManager with GET_META_DATA,
 * the flag that makes the metaData bundle get filled. A failed lookup, an absent bundle and an
 * absent key all give null.
 */
package com.brivirel.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's own manifest.
 */
public class PackageUtil {

    /**
     * The application meta-data string under key, e.g. "UMENG_CHANNEL"; null when there is none.
     */
    public static String getChannelName(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
