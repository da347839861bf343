/*
 * Shows short or long toasts from either a text or a string resource id; each overload builds and
 * shows a new Toast, so repeated calls produce separate toasts.
 */
package com.selviro.zd.server.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 弹出 Toast
 */
public class ToastTool {

    public static void showNormalShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showNormalLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showNormalLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
