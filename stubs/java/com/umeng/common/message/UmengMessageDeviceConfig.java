/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.common.message;

import android.content.Context;
import android.content.pm.PackageInfo;

/** The app's version code and version name. */
public class UmengMessageDeviceConfig {

    public static String getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
