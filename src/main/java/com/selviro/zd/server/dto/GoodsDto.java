/*
 * Summarises one goods item as nested in an order or carried in an upload reply: id, title,
 * pictures, quantity, unit price and category name.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsDto implements Serializable {
    private String id;
    private String title;
    /**
     * One URL or several joined by commas.
     */
    private String imageUrl;
    private int nums;
    /**
     * A primitive double, so a price the server left out reads as 0.0 and cannot be told apart
     * from a real zero.
     */
    private double goodsPrice;
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Has no setter; only a deserializer that writes fields directly fills it.
     */
    public String getCategoryName() {
        return categoryName;
    }
}
