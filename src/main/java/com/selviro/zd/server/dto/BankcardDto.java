/*
 * Serializable bank card record with an id, bank name and card number, read by BankcardAdapter2 to
 * fill each card row.
 */
package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankcardDto implements Serializable {
    private String id;
    private String bankName;
    /**
     * Kept whole; BankcardAdapter2 masks all but the last four digits when showing it.
     */
    private String cardNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }
}
