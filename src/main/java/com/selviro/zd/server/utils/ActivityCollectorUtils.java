/*
 * Static registry of weak references to opened activities. Each addActivity call appends an entry,
 * so adding the same activity twice keeps two entries. finishAll empties the registry.
 */
package com.selviro.zd.server.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开过的页面，退出登录或拒绝权限时一次全部关闭。
 * 只持有弱引用，已销毁的页面不会因此留在内存里。
 */
public class ActivityCollectorUtils {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * 关闭所有记录的页面
     */
    public static void finishAll() {
        finishAll(activities);
    }

    /**
     * 关闭列表里仍打开的页面，并清空列表
     */
    static void finishAll(List<WeakReference<Activity>> list) {
        // Works on a copy and clears the list first, so any list change made during the finish
        // calls cannot disturb the loop.
        List<WeakReference<Activity>> copy = new ArrayList<>(list);
        list.clear();
        for (WeakReference<Activity> ref : copy) {
            Activity activity = ref.get();
            // Skips references already cleared by garbage collection and activities that are
            // already finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
