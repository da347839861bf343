/*
 * A mutable goods record made of String and int fields, each with a getter and setter that store
 * and return the value unchanged. There is no validation or conversion. Serializable lets the
 * whole object be written out, since every field type is serializable.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 商品实体
 */
public class EditGoodsDto implements Serializable {
    /**
     * The ids, including the ftIds text, are held as the caller supplied them, and each stays null
     * until set.
     */
    private String id;
    private String shopId;
    private String ftIds;
    private String title;
    /**
     * Int fields default to 0, so an unset state or sales count cannot be told apart from a real
     * 0.
     */
    private int goodsState;
    private int sales;
    private String imageUrl;
    private String goodsInformation;
    private String goodsDescribe;
    private String parameters;
    private String categorySecondId;
    /**
     * isUseCoupon and isMenber are Strings, not booleans: whatever text is set comes back
     * unchanged, and a missing value is null, not false.
     */
    private String isUseCoupon;
    private String isMenber;

    /**
     * The accessor names follow the field names exactly, including getIsMenber, so renaming a
     * field means renaming its pair too.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getFtIds() {
        return ftIds;
    }

    public void setFtIds(String ftIds) {
        this.ftIds = ftIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(int goodsState) {
        this.goodsState = goodsState;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getGoodsInformation() {
        return goodsInformation;
    }

    public void setGoodsInformation(String goodsInformation) {
        this.goodsInformation = goodsInformation;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getCategorySecondId() {
        return categorySecondId;
    }

    public void setCategorySecondId(String categorySecondId) {
        this.categorySecondId = categorySecondId;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public String getIsMenber() {
        return isMenber;
    }

    public void setIsMenber(String isMenber) {
        this.isMenber = isMenber;
    }
}
