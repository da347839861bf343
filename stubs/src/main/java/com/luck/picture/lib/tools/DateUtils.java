// Stand-in for the date helper the app takes from the image picker module: times written
// "yyyy-MM-dd HH:mm:ss" to and from milliseconds, and the difference of two such times.
package com.luck.picture.lib.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Milliseconds since the epoch of a "yyyy-MM-dd HH:mm:ss" local time; 0 when it is empty or malformed. */
    public static long dateToStamp(String time) {
        if (time == null || time.isEmpty()) {
            return 0L;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** The first time minus the second, in milliseconds. */
    public static long compareDate(String time1, String time2) {
        return dateToStamp(time1) - dateToStamp(time2);
    }

    /** A millisecond value written as "yyyy-MM-dd HH:mm:ss" local time. */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(stamp));
    }

    private DateUtils() {
    }
}
