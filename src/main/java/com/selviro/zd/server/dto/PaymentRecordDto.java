/*
 * Records one income or expense entry: when it happened, its deal type and its amount.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 收支记录
 */
public class PaymentRecordDto implements Serializable {
    private String createTime;
    /**
     * TOP_UP_DEAL, PRODUCT_DEAL, KITING_DEAL, REFUND, RETRUN or REST_DEAL.
     */
    private String dealType;
    /**
     * A primitive double, so an amount left out reads as 0.0; there is no setter.
     */
    private double dealMoney;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealType() {
        return dealType;
    }

    public double getDealMoney() {
        return dealMoney;
    }
}
