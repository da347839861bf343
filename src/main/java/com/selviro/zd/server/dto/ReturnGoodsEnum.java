/*
 * Lists the fixed reasons a buyer can give for returning goods, each as a code and its
 * resource-backed text, with linear lookups from text to code and from code to text. Both lookups
 * return the first match in declaration order, or null.
 */
package com.selviro.zd.server.dto;

import com.selviro.zd.server.R;
import com.selviro.zd.server.utils.CommonUtils;

/**
 * Pairs a return-reason code (reason) with display text (value). The text is read through
 * CommonUtils.getString once, when this enum class initializes, and is kept afterwards unless
 * setValue replaces it.
 */
public enum ReturnGoodsEnum {

    /**
     * Text is taken at class initialization, so a resource or locale change afterwards does not
     * update these values.
     */
    Reason1( "NOT_GOOD_MADE", CommonUtils.getString(R.string.mark_style_text)) ,
    Reason2( "NOT_GOOD_SIZE", CommonUtils.getString(R.string.size_ques_text)) ,
    Reason3( "NOT_GOOD_COLOR_IMAGE", CommonUtils.getString(R.string.color_pic_desc_text)) ,
    Reason4( "NOT_GOOD_PRODUCT", CommonUtils.getString(R.string.spec_text)) ,
    Reason5( "ERROR_GOODS", CommonUtils.getString(R.string.speller_delivery_wrong_text)) ,
    Reason6( "LESS_GOODS", CommonUtils.getString(R.string.lack_goods_text)) ,
    Reason7( "PACKAGE_BROKEN", CommonUtils.getString(R.string.make_up_wrong_text)) ,
    Reason8( "FAKE_BRAND", CommonUtils.getString(R.string.sham_brand_text)) ,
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

    private ReturnGoodsEnum(String reason, String value) {
        this.reason = reason;
        this.value = value;
    }

    /**
     * Text matching uses equals, so the argument must be exactly the string captured here. A
     * constant set to a null value makes this throw NullPointerException.
     */
    public static String getName(String value) {
        for (ReturnGoodsEnum le : ReturnGoodsEnum.values()) {
            if (le.getValue().equals(value)) {
                return le.getReason();
            }
        }
        return null;
    }

    public static String getvalue(String reason) {
        for (ReturnGoodsEnum le : ReturnGoodsEnum.values()) {
            if (le.getReason().equals(reason)) {
                return le.getValue();
            }
        }
        return null;
    }
}
