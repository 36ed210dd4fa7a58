/*
 * Formats a millisecond timestamp with a pattern, and tests whether a date falls on the current
 * calendar day in the default time zone.
 */
package com.callevo.paraffin.utlis;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 毫秒值按格式转成字符串，如 "yyyy-MM-dd"
     */
    public static String convertToString(long time, String format) {
        // A new formatter is made on each call because SimpleDateFormat holds state while
        // formatting.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    /**
     * 是否是今天
     */
    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Year and day-of-year must both match; day-of-year alone would count the same date last
        // year as today.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }
}
