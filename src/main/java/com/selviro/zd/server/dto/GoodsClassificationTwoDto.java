/*
 * Holds one second-level category as an id with its display name, the same pair a goods detail
 * keeps as categorySecondId and categorySecondName.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 二级分类
 */
public class GoodsClassificationTwoDto implements Serializable {
    private String id;
    private String categorySecondName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategorySecondName() {
        return categorySecondName;
    }

    public void setCategorySecondName(String categorySecondName) {
        this.categorySecondName = categorySecondName;
    }
}
