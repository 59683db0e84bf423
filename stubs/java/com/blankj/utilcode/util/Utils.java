/*
 * Stand-in for com.blankj.utilcode.util.Utils of the AndroidUtilCode library (no support-library
 * build served here): holds the Application the other helpers work with.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    /**
     * The Application given to init; before init, the running one.
     */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                sApplication = (Application) app;
                return sApplication;
            }
        } catch (Exception ignored) {
        }
        throw new NullPointerException("u should init first");
    }
}
