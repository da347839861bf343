package com.selviro.zd.server.dto;

import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.CommonUtils;

/**
 * Each constant pairs a fixed reason key with display text. The text is resolved through
 * CommonUtils.getString only once, when the enum class first loads, so it keeps that text
 * afterwards.
 */
public enum CancelOrderEnum {
    Reason1("TAKE_WRONG_MANY", CommonUtils.getString(R.string.i_do_no_want_it__text)),
    Reason2("ERR_MSG", CommonUtils.getString(R.string.wrong_msg_again_text)),
    Reason3("SAME_CITY_ORDER", CommonUtils.getString(R.string.city_meting_text)),
    Reason4("NO_GOODS", CommonUtils.getString(R.string.lack_of_goods_text)),
    Reason5("OTHERS", CommonUtils.getString(R.string.other_reason_text));

    private String reason;
    private String resId;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getValue() {
        return resId;
    }

    public void setValue(String resId) {
        this.resId = resId;
    }

    CancelOrderEnum(String reason, String resId) {
        this.reason = reason;
        this.resId = resId;
    }

    /**
     * 通过显示文本返回 key
     */
    public static String getName(String diseaseName) {
        for (CancelOrderEnum index : CancelOrderEnum.values()) {
            if (index.getValue().equals(diseaseName)) {
                return index.getReason();
            }
        }
        return null;
    }

    /**
     * Reverse of getName: it looks up by key and returns null when the key is unknown.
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
