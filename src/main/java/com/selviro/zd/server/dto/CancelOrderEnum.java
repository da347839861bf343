/*
 * Pairs each cancel-order reason code with a display text looked up from string resources and
 * converts between the two. The lookup runs once, when the enum class is initialized. The two
 * static lookups scan the constants in declaration order and return the first match, or null when
 * nothing matches. The setters change the shared constants, so any change also alters what both
 * lookups return.
 */
package com.selviro.zd.server.dto;

import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.CommonUtils;

public enum CancelOrderEnum {
    Reason1("TAKE_WRONG_MANY", CommonUtils.getString(R.string.i_do_no_want_it__text)),
    Reason2("ERR_MSG", CommonUtils.getString(R.string.wrong_msg_again_text)),
    Reason3("SAME_CITY_ORDER", CommonUtils.getString(R.string.city_meting_text)),
    Reason4("NO_GOODS", CommonUtils.getString(R.string.lack_of_goods_text)),
    Reason5("OTHERS", CommonUtils.getString(R.string.other_reason_text));

    private String reason;
    private String value;

    public String getReason() {
        return reason;
    }

    /**
     * Mutates the constant for the whole process, so a later getName or getValue(String) call
     * matches against the new code.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    CancelOrderEnum(String reason, String value) {
        this.reason = reason;
        this.value = value;
    }

    /**
     * 通过显示文本返回 key
     */
    public static String getName(String value) {
        // A null or unknown display text matches no constant, so the loop ends and null is
        // returned.
        for (CancelOrderEnum index : CancelOrderEnum.values()) {
            if (index.getValue().equals(value)) {
                return index.getReason();
            }
        }
        return null;
    }

    /**
     * Overloads the instance getter by its parameter and does the reverse mapping, for example
     * "NO_GOODS" to the text of Reason4.
     */
    public static String getValue(String reason) {
        for (CancelOrderEnum index : CancelOrderEnum.values()) {
            if (index.getReason().equals(reason)) {
                return index.getValue();
            }
        }
        return null;
    }
}
