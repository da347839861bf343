/*
 * All the work happens in the constructor: creating an instance immediately starts an AppUpdater
 * check for the given activity.
 */
package com.selviro.zd.server.version;

import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.utils.AppUpdater;

/**
 * 检查更新（与 AppUpdater 同一套检查）。tellResult 为 true 时已是最新版本或失败也告诉用户。
 */
public class AutoUpdate {

    public AutoUpdate(BaseActivity activity, boolean tellResult) {
        new AppUpdater(activity).check(tellResult);
    }
}
