/*
 * A serializable value object for one colour variant: id, colour, price, quantity, unit and colour
 * image. Every field is a String and is stored and returned with no parsing or checks. Anyone
 * reading price or num must therefore convert the text themselves and allow for empty or malformed
 * values.
 */
package com.selviro.zd.server.bean;

import java.io.Serializable;

/**
 * 颜色规格编辑结果, handed back as the "bean" extra.
 * price and num are the texts as typed.
 */
public class SpecColorBean implements Serializable {
    private String id;
    private String color;
    private String price;
    private String num;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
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
