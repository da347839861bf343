/*
 * Carries a shop user's settings as a serializable bean of String fields with plain getters and
 * setters and no checks or conversion.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

public class SettingDto implements Serializable {

    /**
     * id is a String, as is every other field, so values such as the reminder settings arrive and
     * leave as text.
     */
    private String id;

    //背景图
    private String setImage;

    //商家用户id
    private String shopUserId;

    //创建时间
    private String createTime;
    //消息提醒
    private String msgRemind;
    //其它提醒
    private String qtBack;
    //头像
    private String logoImage;
    /**
     * These two are Strings like the rest, so comparing appwersionCode values with compareTo is
     * lexical, not numeric: "9" sorts after "10".
     */
    private String appwersionName;
    private String appwersionCode;

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getAppwersionName() {
        return appwersionName;
    }

    public void setAppwersionName(String appwersionName) {
        this.appwersionName = appwersionName;
    }

    public String getAppwersionCode() {
        return appwersionCode;
    }

    public void setAppwersionCode(String appwersionCode) {
        this.appwersionCode = appwersionCode;
    }

    public String getQtBack() {
        return qtBack;
    }

    public void setQtBack(String qtBack) {
        this.qtBack = qtBack;
    }

    public String getMsgRemind() {
        return msgRemind;
    }

    public void setMsgRemind(String msgRemind) {
        this.msgRemind = msgRemind;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopUserId() {
        return shopUserId;
    }

    public void setShopUserId(String shopUserId) {
        this.shopUserId = shopUserId;
    }

    public String getSetImage() {
        return setImage;
    }

    public void setSetImage(String setImage) {
        this.setImage = setImage;
    }
}
