/*
 * Stand-in for com.blankj.utilcode.util.LogUtils of the AndroidUtilCode library (no
 * support-library build served here): debug logging, tagged with the calling class.
 */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object... contents) {
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(contents[i]);
            }
        }
        Log.d(callerTag(), sb.toString());
    }

    private static String callerTag() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 2) {
            String name = stack[2].getClassName();
            return name.substring(name.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }
}
