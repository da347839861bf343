/*
 * Writes error logs under one tag when the static allowE flag is on; String.valueOf turns a null
 * message into the text "null" before it reaches Log.
 */
package com.selviro.zd.server.utils;

import android.util.Log;

/**
 * 日志开关，ZdServerApplication 启动时设置各级别是否输出
 */
public class LogUtils {
    private static final String TAG = "zd_server";

    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;

    public static void e(String msg) {
        if (allowE) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
