/*
 * Counts the days until this year's occurrence of a birthday, returning 1000 for empty,
 * unparseable or already passed dates.
 */
package com.galrenia.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BirthdayUtils {
    /**
     * 该用户的生日距离现在的天数
     * @param birthday 生日
     * @return 返回值1000说明生日超过了1天
     */
    public static int getSpanByNow(String birthday){
        return getSpanByNow(birthday,new SimpleDateFormat("yyyy-MM-dd"));
    }

    public static int getSpanByNow(String birthday, DateFormat dateFormat){
        try {
            if (android.text.TextUtils.isEmpty(birthday))
                return 1000;
            // Replaces the first four characters with the current year, so the input must begin
            // with a four-character year in the format's layout.
            long birthdayMill =TimeUtils.string2Millis(Calendar.getInstance().get(Calendar.YEAR)+birthday.substring(4,birthday.length()),dateFormat);
            // A birthday more than a day behind now counts as passed and is not moved into next
            // year.
            if(birthdayMill < TimeUtils.getNowMills()-60*60*24*1000L){
                return 1000;
            }
            // Days remaining, rounded up to the birthday's midnight: earlier today gives 0,
            // tomorrow 1.
            return (int)Math.ceil(TimeUtils.getTimeSpan(birthdayMill,TimeUtils.getNowMills(),1)/1000.0/3600.0/24.0);
        } catch (Exception e) {
            e.printStackTrace();
            return 1000;
        }
    }
}
