/*
 * Static helpers that read string resources through the application instance, convert between the
 * fixed date-time text pattern and millisecond stamps in the device's default time zone, and
 * convert pixels to dp.
 */
package com.selviro.zd.server.utils;

import android.content.Context;

import com.selviro.zd.server.ZdServerApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用小工具：取字符串资源、时间与时间戳互转、尺寸换算
 */
public class CommonUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 不需要页面 Context 时取字符串资源
     */
    public static String getString(int resId) {
        return ZdServerApplication.getInstance().getString(resId);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳，格式不对时返回 0
     */
    public static long dateToStamp(String date) {
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps parse state and
            // should not be shared across threads; a null date throws NullPointerException and
            // also ends as 0.
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss"
     */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(new Date(stamp));
    }

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest dp: 101 px at density 3 is 33.67 +
        // 0.5 = 34.17, which gives 34.
        return (int) (pxValue / scale + 0.5f);
    }
}
