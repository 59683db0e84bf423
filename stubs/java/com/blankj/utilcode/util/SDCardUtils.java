/*
 * Stand-in for com.blankj.utilcode.util.SDCardUtils of the AndroidUtilCode library (no
 * support-library build served here): whether external storage is mounted.
 */
package com.blankj.utilcode.util;

import android.os.Environment;

public final class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
