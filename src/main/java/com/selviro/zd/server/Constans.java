package com.selviro.zd.server;

/**
 * SharedPreferences常量类
 */

public class Constans {
    /*** 记录app隐私政策阅读结果 */
    public final static String SPHELPER_APP_PRIVACY_POLICY = "SPHELPER_APP_PRIVACY_POLICY_TEMP";

}
