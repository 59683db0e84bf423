/*
 * Stand-in for com.blankj.utilcode.util.AppUtils of the AndroidUtilCode library (no
 * support-library build served here): whether a package is installed.
 */
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
