/*
 * Lists the fixed reasons for a money-only refund as pairs of code and resource text. Each text is
 * read through CommonUtils.getString when the enum class initializes, and the lookup pair works as
 * in ReturnGoodsEnum.
 */
package com.selviro.zd.server.dto;

import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.CommonUtils;

public enum ReturnMoneyEnum {

    Reason1( "TAKE_WRONG_MANY", CommonUtils.getString(R.string.i_do_no_want_it_text)) ,
    Reason2( "NO_SET_TIME", CommonUtils.getString(R.string.wrong_time_delivery_text)) ,
    Reason3( "TAKE_WITH_SHOPUSER", CommonUtils.getString(R.string.deal_with_buyer_text)) ,
    Reason4( "NO_GOODS", CommonUtils.getString(R.string.lack_of_goods_text)) ,
    /**
     * The constant name jumps from Reason4 to Reason9; lookups follow declaration order, so the
     * gap has no effect.
     */
    Reason9( "OTHERS", CommonUtils.getString(R.string.other_reason_text)) ;

    private String reason;
    private String value;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private ReturnMoneyEnum(String reason, String value) {
        this.reason = reason;
        this.value = value;
    }

    public static String getName(String value) {
        for (ReturnMoneyEnum le : ReturnMoneyEnum.values()) {
            if (le.getValue().equals(value)) {
                return le.getReason();
            }
        }
        return null;
    }

    /**
     * Returns null for an unknown code such as "NOT_GOOD_SIZE", which belongs to ReturnGoodsEnum,
     * not this enum.
     */
    public static String getvalue(String reason) {
        for (ReturnMoneyEnum le : ReturnMoneyEnum.values()) {
            if (le.getReason().equals(reason)) {
                return le.getValue();
            }
        }
        return null;
    }
}
