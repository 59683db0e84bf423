/*
 * Answers whether runtime permissions are granted, choosing how to check by device API level and
 * the app's target SDK. lacksPermissions loops over checkSelfPermission, which consults isTarget23
 * on API 23 and later. PERMISSIONS and the ROM_ constants are shared static values for callers.
 */
package com.galrenia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

/**
 * @功能描述：权限检查器
 */

public class PermissionsChecker  {

    // 所有需要的权限
     public static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS};


    /**
     * Returns true at the first permission that is not granted; with no arguments it returns
     * false.
     */
    public static boolean lacksPermissions(Context ctx, String... permissions) {
        for (String permission : permissions) {
            if (!checkSelfPermission(ctx, permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkSelfPermission(Context ctx, String permission) {
        // Context.checkSelfPermission exists only from API 23, so older devices always use the
        // support PermissionChecker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isTarget23(ctx)) {
                return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // An app targeting below 23 on a newer device keeps install-time grants, so the
                // support checker is used here; it also reflects permissions the user revoked
                // through app ops.
                return PermissionChecker.checkSelfPermission(ctx, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        } else {
            return PermissionChecker.checkSelfPermission(ctx, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    private static boolean isTarget23(Context ctx) {
        // The default of 1 is below M, so a failed package lookup falls back to the support
        // checker.
        int targetSdkVersion = 1;
        try {
            targetSdkVersion = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion >= Build.VERSION_CODES.M;
    }

    //手机厂商ROM标识
    public static final String ROM_HUAWEI = "Huawei";
    public static final String ROM_XIAOMI = "Xiaomi";
    public static final String ROM_ZTE = "ZTE";
    public static final String ROM_MEIZU = "Meizu";
    public static final String ROM_SONY = "Sony";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_LG = "LG";
    public static final String ROM_LETV = "Letv";
    public static final String ROM_YULONG = "YuLong";
    public static final String ROM_LENOVO = "LENOVO";
    public static final String ROM_SAMSUNG = "samsung";
    public static final String ROM_VIVO = "vivo";
}
