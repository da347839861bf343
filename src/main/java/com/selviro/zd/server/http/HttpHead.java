/*
 * Stores one process-wide Context; each init call replaces it.
 */
package com.selviro.zd.server.http;

import android.content.Context;

/**
 * 请求头用到的应用环境，HttpUtils.init 时设置一次
 */
public class HttpHead {
    private static Context appContext;

    public static void init(Context context) {
        // Prefers the application context so that a passed Activity is not retained, and falls
        // back to the given context if that is null.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
