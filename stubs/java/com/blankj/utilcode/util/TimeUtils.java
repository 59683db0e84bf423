/*
 * Stand-in for com.blankj.utilcode.util.TimeUtils of the AndroidUtilCode library (no
 * support-library build served here): parsing a date string and signed time spans.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * The time in milliseconds, or -1 when the text does not parse.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * millis1 - millis2 in the given unit (1 = milliseconds, 1000 = seconds, ...): negative when
     * millis1 is earlier.
     */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return (millis1 - millis2) / unit;
    }
}
