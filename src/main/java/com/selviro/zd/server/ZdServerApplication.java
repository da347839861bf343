/*
 * Application subclass that, on creation, sets up networking and Hawk storage, turns logging off,
 * then starts push messaging, the Hyphenate chat UI and the Baidu map SDK, in that order. It keeps
 * a static reference to itself, set both in the constructor and again in onCreate. getApplication
 * and getInstance hand that reference to code that has no Context of its own.
 */
package com.selviro.zd.server;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.selviro.zd.server.http.HttpUtils;
import com.selviro.zd.server.utils.LogUtils;

public class ZdServerApplication extends MultiDexApplication {
    private static ZdServerApplication application;

    public ZdServerApplication() {
        application = this;
    }

    /** 获取持有 Application 的实例对象 */
    public static ZdServerApplication getApplication() {
        if (application == null) {
            application = new ZdServerApplication();
        }
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        MultiDex.install(this);
        //网络配置开关
        //====================================================
        initNet(false);//网络;
        //====================================================

        //logCat配置开关
        //====================================================
        initlog(false);//log开关;
        //====================================================
        initJpush();
        initHX();   // 初始化环信
        initBaiduMapInit();   // 初始化百度地图
    }

    // Log日志初始化
    // false 不输出日志
    // true 输出日志
    private void initlog(boolean debug) {
        // One flag drives all five LogUtils levels; onCreate passes false, so every level is off.
        LogUtils.allowD = debug;
        LogUtils.allowE = debug;
        LogUtils.allowI = debug;
        LogUtils.allowV = debug;
        LogUtils.allowW = debug;
    }

    /**
     * Returns the same static field as getApplication, typed as Context but without its fallback,
     * so it is null until the constructor has run.
     */
    public static Context getInstance() {
        return application;
    }

    // 网络初始化
    private void initNet(boolean debug) {
        // HttpUtils receives the same debug flag; Hawk is built with NoEncryption, so stored
        // values are kept unencrypted.
        HttpUtils.getInstance().init(this, debug);
        // 初始化 Hawk
        Hawk.init(this).setEncryption(new NoEncryption()).build();
    }

    /***
     * 初始化 JPush。
     */
    private void initJpush() {
        //JPush 设置调试模式。
        JPushInterface.setDebugMode(true);
        //初始化 JPush
        JPushInterface.init(this);
    }

    private void initHX() {
        // EaseUI errors are caught and printed so a chat SDK failure does not stop the rest of
        // onCreate; the null check guards the client before debug mode is set.
        try {
            // 初始化 EaseUI
            EaseUI.getInstance().init(this, null);
            // 设置为debug模式
            if (EMClient.getInstance() != null)
                EMClient.getInstance().setDebugMode(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Baidu Map 初始化
     */
    private void initBaiduMapInit() {
        SDKInitializer.initialize(this);
    }

}
