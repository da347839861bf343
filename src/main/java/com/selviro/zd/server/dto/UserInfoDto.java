package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 用户信息
 * Kept in Hawk under "com_selviro_zd_server_utils.UserInfoDto" after login or register, and
 * nested in an order as its buyer.
 */
public class UserInfoDto implements Serializable {
    private String id;
    private String token;
    private String nickName;
    private String avatar;
    private String mobile;
    private String shopId;
    /**
     * "N" when the user has no shop yet.
     */
    private String isHaveShop;
    /**
     * Shop authentication: "Y" done, "C" under review, anything else not done.
     */
    private String state;
    /**
     * Integrity authentication: 2 done, 0 under review, anything else not done.
     */
    private int meState;
    /**
     * Set once identity papers were handed in; the audit is then resubmitted.
     */
    private String identityId;
    /**
     * Why the last audit failed.
     */
    private String reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getIsHaveShop() {
        return isHaveShop;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getMeState() {
        return meState;
    }

    public void setMeState(int meState) {
        this.meState = meState;
    }

    public String getIdentityId() {
        return identityId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
