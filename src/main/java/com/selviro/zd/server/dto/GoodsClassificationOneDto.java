/*
 * Holds a top-level category name and its second-level categories in cslist.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级分类
 */
public class GoodsClassificationOneDto implements Serializable {
    private String name;
    private ArrayList<GoodsClassificationTwoDto> cslist;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No setter exists, so the list is null unless a deserializer filled it.
     */
    public ArrayList<GoodsClassificationTwoDto> getCslist() {
        return cslist;
    }
}
