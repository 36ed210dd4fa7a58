/*
 * Turns a past timestamp into a relative Chinese label. It buckets the elapsed milliseconds into
 * minutes, hours and days, and falls back to a yyyy-MM-dd date from seven days on.
 */
package com.callevo.paraffin.utlis;

import android.content.Context;

/**
 * 相对时间：刚刚、x分钟前、x小时前、x天前，更早显示日期
 */
public class TimeFormat {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private final Context context;
    private final long time;

    public TimeFormat(Context context, long time) {
        this.context = context;
        this.time = time;
    }

    public String getTime() {
        long diff = System.currentTimeMillis() - time;
        // A timestamp in the future gives a negative difference, so it also reads 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Division truncates: 90 minutes gives 1小时前, and 6 days 23 hours gives 6天前.
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        } else {
            return DateUtils.convertToString(time, "yyyy-MM-dd");
        }
    }
}
