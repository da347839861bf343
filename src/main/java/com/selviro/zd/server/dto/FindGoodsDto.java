/*
 * Carries one buyer's purchase request: who posted it, what is wanted and in what amount and unit,
 * colour, delivery and invoice details, and the quotes one seller placed on it. Fields are read
 * through getters. giveNum, address, isInvoice, finishTime and qList have no setter, so only a
 * deserializer that writes fields directly can fill them.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 买家求购
 */
public class FindGoodsDto implements Serializable {
    private String id;
    private String userId;
    private String title;
    /**
     * One URL or several joined by commas.
     */
    private String imageUrl;
    /**
     * 1 现货, 2 定制.
     */
    private int attribute;
    /**
     * How many sellers have quoted.
     */
    private int giveNum;
    private String goodsDescribe;
    /**
     * Quantity wanted, counted in unit; as an int it reads 0 when never filled.
     */
    private int nums;
    /**
     * METER, CHI, KG, NUM or OTHER.
     */
    private String unit;
    private String color;
    private String address;
    /**
     * Kept as the string the server sends, not as a boolean.
     */
    private String isInvoice;
    private String finishTime;
    /**
     * This seller's quotes on the request; empty when none.
     */
    private List<OfferPriceDto> qList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public String getGoodsDescribe() {
        return goodsDescribe;
    }

    public void setGoodsDescribe(String goodsDescribe) {
        this.goodsDescribe = goodsDescribe;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAddress() {
        return address;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * The lowercase q keeps the JavaBeans property name as qList; renamed to getQList, the derived
     * name would become QList. Returns null when the list was never filled, because the field has
     * no initializer.
     */
    public List<OfferPriceDto> getqList() {
        return qList;
    }
}
