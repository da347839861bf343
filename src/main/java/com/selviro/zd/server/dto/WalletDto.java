package com.selviro.zd.server.dto;

import java.io.Serializable;

/**
 * 钱包
 */
public class WalletDto implements Serializable {
    /**
     * Money that can be withdrawn, as a decimal string.
     */
    private String kitedMoney;
    /**
     * Money still held in trades, as a decimal string.
     */
    private String tradingMoney;

    public String getKitedMoney() {
        return kitedMoney;
    }

    public String getTradingMoney() {
        return tradingMoney;
    }
}
