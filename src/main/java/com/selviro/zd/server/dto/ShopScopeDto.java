/*
 * Pairs a logistics company code with its name as one of a shop's usual carriers.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 店铺常用物流
 */
public class ShopScopeDto implements Serializable {
    /**
     * Logistics company code.
     */
    private String shopScope;
    /**
     * Logistics company name.
     */
    private String remark;

    /**
     * No setter; only a deserializer fills the code.
     */
    public String getShopScope() {
        return shopScope;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
