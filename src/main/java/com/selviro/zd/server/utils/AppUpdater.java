/*
 * Asks the server for the latest release of this app. If its version name is newer than the
 * installed one, it shows a dialog whose positive button opens the download url with a view
 * intent. getAppUpdater runs the check silently; check(true) is the manual check that also reports
 * the up-to-date and failure cases. The request is tied to the activity's DESTROY lifecycle event.
 */
package com.selviro.zd.server.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.selviro.zd.server.base.BaseActivity;
import com.selviro.zd.server.dto.UpdatedVersionDTO;
import com.selviro.zd.server.http.ActivityLifeCycleEvent;
import com.selviro.zd.server.http.HttpClient;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.http.LoadingSubscriber;

/**
 * 版本检查：向服务器要最新版本，比安装的版本新时弹框提示，用户可以去下载地址更新
 */
public class AppUpdater {
    /** 本应用（商家端） */
    private static final String REMARKS = "server";
    /** 安卓客户端 */
    private static final String TYPE = "android";

    private final BaseActivity activity;

    public AppUpdater(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 启动时的静默检查：没有新版本或请求失败时什么也不显示
     */
    public static AppUpdater getAppUpdater(BaseActivity activity) {
        AppUpdater updater = new AppUpdater(activity);
        updater.check(false);
        return updater;
    }

    /**
     * 检查更新。tellResult 为 true 时显示加载框，已是最新版本或请求失败也提示用户。
     * 接口要登录后的 token，未登录时不检查。
     */
    public void check(final boolean tellResult) {
        String token = activity.getToken();
        // Without a token the method returns at once, even for a manual check, so the user then
        // gets no feedback.
        if (StringUtils.isEmpty(token)) {
            return;
        }
        HttpUtils.getInstance().toSubscribe(HttpClient.Builder.getServer().version(token, REMARKS, TYPE),
                new LoadingSubscriber(activity) {
                    @Override
                    protected void _onNext(Object o) {
                        // The subscriber delivers an untyped result; a null result is treated as
                        // no newer version.
                        UpdatedVersionDTO dto = (UpdatedVersionDTO) o;
                        String installed = PackageInfoUtils.getAppVersionName(activity);
                        if (dto != null && isNewer(dto.getVersionName(), installed)) {
                            showUpdateDialog(dto);
                        } else if (tellResult) {
                            ToastTool.showNormalShort(activity, "当前已是最新版本");
                        }
                    }

                    @Override
                    protected void _onError(String msg) {
                        // Silent checks drop errors, while manual ones fall back to the
                        // subscriber's default error handling.
                        if (tellResult) {
                            super._onError(msg);
                        }
                    }
                }, ActivityLifeCycleEvent.DESTROY, activity.lifeCyclePublish, tellResult);
    }

    private void showUpdateDialog(final UpdatedVersionDTO dto) {
        // The reply can arrive after the activity has started finishing, and then no dialog is
        // shown.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + dto.getVersionName())
                .setMessage(StringUtils.getNotNULLString(dto.getContent()))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty url the dialog just closes and nothing is opened.
                        if (!StringUtils.isEmpty(dto.getUrl())) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dto.getUrl())));
                        }
                    }
                })
                .show();
    }

    /**
     * 版本名逐段按数字比较，如 1.10 比 1.9 新；缺的段当作 0
     */
    static boolean isNewer(String latest, String installed) {
        if (StringUtils.isEmpty(latest)) {
            return false;
        }
        // Example: 2.0.1 against 2.0 compares third parts 1 and 0, so it is newer; 2.0 against
        // 2.0.0 ties on every part, so it returns false.
        String[] a = latest.trim().split("\\.");
        String[] b = StringUtils.getNotNULLString(installed).trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int toInt(String part) {
        // Non-digits are stripped, so 3-beta reads as 3 and a part without digits reads as 0.
        String digits = part.replaceAll("\\D", "");
        try {
            return digits.isEmpty() ? 0 : Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
