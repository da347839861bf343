/*
 * Records pages in a shared static list of weak references, one per addActivity call, so that
 * finishActivity can hand them all to ActivityCollectorUtils.finishAll at once.
 */
package com.selviro.zd.server.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天相关的页面（客户详情、聊天设置），清空会话后一起关闭
 */
public class CacheActivityUtils {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭记录的页面
     */
    public static void finishActivity() {
        ActivityCollectorUtils.finishAll(activities);
    }
}
