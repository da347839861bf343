/*
 * Holds one shop's profile: name, introduction, products, city, phone, remark, the owner's
 * nickname and avatar, the chosen service guarantees and the shop pictures. Several fields have
 * getters only, while id, phone, remark, nickName and avatar also have setters.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 店铺信息
 */
public class UserShopDto implements Serializable {
    private String id;
    private String shopName;
    private String shopIntro;
    private String products;
    private String cityName;
    private String phone;
    private String remark;
    private String nickName;
    private String avatar;
    /**
     * Ids of the chosen service guarantees, joined by commas.
     */
    private String psIds;
    /**
     * Shop picture URLs, joined by commas.
     */
    private String shopIntroPictureAdd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopIntro() {
        return shopIntro;
    }

    public String getProducts() {
        return products;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Split on commas to get each id; for example, "3,7" gives "3" and "7". Returns null when
     * unset, and calling split on the null value throws NullPointerException.
     */
    public String getPsIds() {
        return psIds;
    }

    /**
     * Has the same comma-joined form: "a.jpg,b.jpg".split(",") yields two picture addresses, one
     * per element.
     */
    public String getShopIntroPictureAdd() {
        return shopIntroPictureAdd;
    }
}
