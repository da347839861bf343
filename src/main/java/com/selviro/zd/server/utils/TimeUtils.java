/*
 * Turns a time string into list-friendly text by parsing it and comparing it with the current
 * moment and with midnight today and yesterday in the default time zone.
 */
package com.selviro.zd.server.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 列表里显示的时间
 */
public class TimeUtils {

    /**
     * 按时间远近显示：一分钟内“刚刚”，今天“HH:mm”，昨天“昨天 HH:mm”，今年“MM-dd HH:mm”，更早“yyyy-MM-dd”。
     * pattern 为 null 时按 "yyyy-MM-dd HH:mm:ss" 解析；解析不了时原样返回。
     */
    public static String formatDisplayTime(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(pattern != null ? pattern : "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar yesterday = (Calendar) today.clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        long diff = now.getTimeInMillis() - then.getTimeInMillis();
        // diff must be non-negative, so a time in the future never shows as just now; for example,
        // 30 seconds ago gives a diff of 30000, which is under 60000.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        // The checks run from newest to oldest, so each later branch only sees times before the
        // previous boundary; yesterday is today's midnight moved back one day.
        if (!then.before(today)) {
            return format("HH:mm", date);
        }
        if (!then.before(yesterday)) {
            return "昨天 " + format("HH:mm", date);
        }
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format("MM-dd HH:mm", date);
        }
        return format("yyyy-MM-dd", date);
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
