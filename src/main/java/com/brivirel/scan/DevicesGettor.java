/*
 * Takes a snapshot of device and app facts: build brand, model, release and SDK level, screen
 * pixel size, ANDROID_ID and the app's versionName. Every value goes through one editor, so apply
 * commits them together. Each value sits under a fixed key, and readers must use those keys
 * exactly as written.
 */
package com.brivirel.scan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 获取并保存设备信息: gathers the device's details and saves them, one entry each, in the
 * SharedPreferences file named prefsName.
 */
public class DevicesGettor {

    public static void gather(Activity activity, String prefsName) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        SharedPreferences.Editor editor = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putString("brand", Build.BRAND);
        editor.putString("model", Build.MODEL);
        editor.putString("release", Build.VERSION.RELEASE);
        editor.putInt("sdkInt", Build.VERSION.SDK_INT);
        editor.putInt("screenWidth", metrics.widthPixels);
        editor.putInt("screenHeight", metrics.heightPixels);
        editor.putString("androidId",
                Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
        // If the package lookup fails, only versionName is left out and the other values are still
        // saved.
        try {
            editor.putString("versionName", activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new values.
        editor.apply();
    }
}
