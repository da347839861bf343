/*
 * A serializable holder of a login name and its password, set and read through plain getters and
 * setters with no checks.
 */
package com.selviro.zd.server.bean;

import java.io.Serializable;

/**
 * 上次登录的账号和密码, kept in Hawk.
 */
public class LoginInfo implements Serializable {
    private String loginName;
    private String loginPswd;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPswd() {
        return loginPswd;
    }

    public void setLoginPswd(String loginPswd) {
        this.loginPswd = loginPswd;
    }
}
