/*
 * Startup gate that asks for a fixed set of location, phone state, audio, storage, settings and
 * Wi-Fi permissions, then picks the next screen. requestPermission either shows the system dialog
 * or goes straight to okPermissions, and the dialog's answer arrives in
 * onRequestPermissionsResult, which leads to okPermissions or notPermissions. okPermissions reads
 * the stored first-login flag to open WelcomeActivity or SplashActivity, and each path ends by
 * finishing this activity.
 */
package com.selviro.zd.server.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.selviro.zd.server.utils.ActivityCollectorUtils;

public class LoadingActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,//获取粗略定位权限
                Manifest.permission.ACCESS_FINE_LOCATION,//获取精确定位权限
                Manifest.permission.READ_PHONE_STATE,//获取手机状态
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
        });
    }

    /**
     * 请求权限
     */
    public void requestPermission(String[] permissions) {
        boolean needRequest = false;
        // The scan stops at the first permission not yet granted; if every one is granted, or the
        // array is empty, no dialog is shown and okPermissions runs at once.
        for (int i = 0; i < permissions.length; i++) {
            //判断当前Activity是否获得了该权限
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                needRequest = true;
                break;
            }
        }
        // The whole array is requested again, not only the missing ones, under request code 1,
        // which the result handler matches.
        if (needRequest) {
            //进行权限请求
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            okPermissions();
        }
    }

    /**
     * 处理权限回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            // Only the answer for the first permission in the request, coarse location here,
            // decides whether the app goes on.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Skips navigation when the activity is already closing, so no next screen is
                // started from a dying activity.
                if (!isFinishing()) {
                    okPermissions();
                }
            } else {
                //权限不足，退出应用
                notPermissions();
            }
        }
    }

    /**
     * 权限足够，用户允许
     */
    public void okPermissions() {
        //进入首页
        if (Hawk.contains("com.selviro.zd.server.utils.Constants_First_login_state") && Hawk.get("com.selviro.zd.server.utils.Constants_First_login_state") != null){
            // The stored value is cast to Boolean; true means a login has succeeded before, while
            // false, a missing key or a null value all lead to the splash screen.
            if ((Boolean) Hawk.get("com.selviro.zd.server.utils.Constants_First_login_state")){
                enterHome();
            }else {
                enterSplash();
            }
        }else {
            enterSplash();
        }

    }

    /**
     * 权限不足，用户不允许
     */
    public void notPermissions() {
        ActivityCollectorUtils.finishAll();
        finish();
    }


    private void enterSplash() {
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    private void enterHome() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

}
