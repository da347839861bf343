/*
 * Describes one colour option under a goods specification, with its own price, count, unit and
 * picture.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 商品规格下的颜色
 * price and num are wrappers, so a value the server left out reads as null.
 */
public class GoodsColorDto implements Serializable {
    private String id;
    private String color;
    /**
     * A Double, so null and 0.0 stay distinct; GoodsDto keeps its price as a primitive double,
     * where both read as 0.0.
     */
    private Double price;
    private Integer num;
    private String unit;
    private String colorImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Unboxing the result to double throws NullPointerException when the price was left out, so
     * check for null first.
     */
    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getColorImage() {
        return colorImage;
    }

    public void setColorImage(String colorImage) {
        this.colorImage = colorImage;
    }
}
