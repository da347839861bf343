/*
 * Reads the app's own version name from the package manager, falling back to an empty string when
 * the lookup throws.
 */
package com.selviro.zd.server.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PackageInfoUtils {

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Unlike the method above, a null versionName is returned as null rather than replaced with an
     * empty string.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

}
