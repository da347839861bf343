/*
 * Names one size specification of a goods item and links it back to that item through goodsId.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 商品规格
 */
public class GoodsSpecificationDto implements Serializable {
    private String id;
    private String goodsId;
    private String size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSize() {
        return size;
    }
}
