/*
 * Serves as a fixed lookup table between logistics carrier codes and their Chinese display names,
 * for converting in either direction and for listing every name. Both lookups walk values() from
 * the start and stop at the first match, so earlier constants win when two share a code or name.
 * The two fields can be changed through public setters. Each constant exists only once, so such a
 * change is seen by every caller and by every later lookup.
 */
package com.selviro.zd.server.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constant pairs a carrier code (stored in reason) with its display name (stored in value).
 * Lookups and getValueList follow declaration order, not the numbers in the constant names.
 */
public enum LogisticsEnum {


    Reason1( "AJ", "安捷快递") ,
    Reason2( "ANE", "安能物流") ,
    Reason3( "AXD", "安信达快递") ,
    Reason4( "BQXHM", "北青小红帽") ,
    Reason5( "BFDF", "百福东方") ,
    Reason6( "BTWL", "百世快运") ,
    Reason7( "CCES", "CCES快递") ,
    Reason8( "CITY100", "城市100") ,
    Reason9( "COE", "COE东方快递") ,
    Reason10( "CSCY", "长沙创一") ,
    Reason11( "CDSTKY", "成都善途速运") ,
    Reason12( "DBL", "德邦") ,
    Reason13( "DSWL", "D速物流") ,
    Reason14( "DTWL", "大田物流") ,
    Reason80( "EMS", "EMS") ,
    Reason81( "FAST", "快捷速递") ,
    Reason15( "FEDEX", "FEDEX联邦(国内件）") ,
    Reason16( "FEDEX_GJ", "FEDEX联邦(国际件）") ,
    Reason17( "FKD", "飞康达") ,
    Reason18( "GDEMS", "广东邮政") ,
    Reason19( "GSD", "共速达") ,
    Reason20( "GTO", "国通快递") ,
    Reason21( "GTSD", "高铁速递") ,
    Reason22( "HFWL", "汇丰物流") ,
    Reason23( "HHTT", "天天快递") ,
    Reason24( "HLWL", "恒路物流") ,
    Reason82( "HOAU", "天地华宇") ,
    /**
     * This code is lowercase, and getvalue compares with case-sensitive equals, so only "hq568"
     * finds this carrier; "HQ568" returns null.
     */
    Reason25( "hq568", "华强物流") ,
    Reason26( "HTKY", "百世快递") ,
    Reason27( "HXLWL", "华夏龙物流") ,
    Reason28( "HYLSD", "好来运快递") ,
    Reason29( "JGSD", "京广速递") ,
    Reason30( "JIUYE", "九曳供应链") ,
    Reason31( "JJKY", "佳吉快运") ,
    Reason32( "JLDT", "嘉里物流") ,
    Reason33( "JTKD", "捷特快递") ,
    Reason34( "JXD", "急先达") ,
    Reason35( "JYKD", "晋越快递") ,
    Reason36( "JYM", "加运美") ,
    Reason37( "JYWL", "佳怡物流") ,
    Reason38( "KYWL", "跨越物流") ,
    Reason39( "LB", "龙邦快递") ,
    Reason105( "LHT", "联昊通速递") ,
    Reason83( "MHKD", "民航快递") ,
    Reason84( "MLWL", "明亮物流") ,
    Reason85( "NEDA", "能达速递") ,
    Reason86( "PADTF", "平安达腾飞快递") ,
    Reason87( "QCKD", "全晨快递") ,
    Reason88( "QFKD", "全峰快递") ,
    Reason89( "QRT", "全日通快递") ,
    Reason90( "RFD", "如风达") ,
    Reason91( "SAD", "赛澳递") ,
    Reason92( "SAWL", "圣安物流") ,
    Reason93( "SBWL", "盛邦物流") ,
    Reason94( "SDWL", "上大物流") ,
    Reason95( "SF", "顺丰快递") ,
    Reason96( "SFWL", "盛丰物流") ,
    Reason97( "SHWL", "盛辉物流") ,
    Reason98( "ST", "速通物流") ,
    Reason99( "STO", "申通快递") ,
    Reason100( "STWL", "速腾快递") ,
    Reason101( "SURE", "速尔快递") ,
    Reason40( "TSSTO", "唐山申通") ,
    Reason41( "UAPEX", "全一快递") ,
    Reason42( "UC", "优速快递") ,
    Reason43( "WJWL", "万家物流") ,
    Reason44( "WXWL", "万象物流") ,
    Reason45( "XBWL", "新邦物流") ,
    Reason46( "XFEX", "信丰快递") ,
    Reason47( "XYT", "希优特") ,
    Reason48( "XJ", "新杰物流") ,
    Reason49( "YADEX", "源安达快递") ,
    Reason50( "YCWL", "远成物流") ,
    Reason51( "YD", "韵达快递") ,
    Reason52( "YDH", "义达国际物流") ,
    Reason53( "YFEX", "越丰物流") ,
    Reason54( "YFHEX", "原飞航物流") ,
    Reason55( "YFSD", "亚风快递") ,
    Reason56( "YTKD", "运通快递") ,
    Reason57( "YTO", "圆通速递") ,
    Reason58( "YXKD", "亿翔快递") ,
    Reason59( "YZPY", "邮政平邮/小包") ,
    Reason60( "ZENY", "增益快递") ,
    Reason61( "ZHQKD", "汇强快递") ,
    Reason62( "ZJS", "宅急送") ,
    Reason63( "ZTE", "众通快递") ,
    Reason64( "ZTKY", "中铁快运") ,
    Reason65( "ZTO", "中通速递") ,
    Reason66( "ZTWL", "中铁物流") ,
    Reason67( "ZYWL", "中邮物流") ,
    Reason68( "AMAZON", "亚马逊物流") ,
    Reason69( "SUBIDA", "速必达物流") ,
    Reason70( "RFEX", "瑞丰速递") ,
    Reason71( "QUICK", "快客快递") ,
    Reason72( "CJKD", "城际快递") ,
    Reason73( "CNPEX", "CNPEX中邮快递") ,
    /**
     * HOTSCM and HPTEX carry the same display name, so getName for that name returns HOTSCM, the
     * earlier one, and getValueList lists the name twice.
     */
    Reason74( "HOTSCM", "鸿桥供应链") ,
    Reason75( "HPTEX", "鸿桥供应链") ,
    Reason76( "AYCA", "澳邮专线") ,
    Reason77( "PANEX", "泛捷快递") ,
    Reason78( "PCA", "PCA Express") ,
    Reason79( "UEQ", "UEQ Express") ;


    private String reason;
    private String value;

    public String getReason() {
        return reason;
    }

    /**
     * Replacing a code alters the shared constant, after which getvalue no longer finds it under
     * its old code.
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

    private LogisticsEnum(String reason, String value) {
        this.reason = reason;
        this.value = value;
    }

    /**
     * Maps a display name back to its code, e.g. "顺丰快递" gives "SF". An unknown or null name gives
     * null, because equals against null is false. A constant whose value was set to null makes
     * this throw NullPointerException.
     */
    public static String getName(String value) {
        for (LogisticsEnum le : LogisticsEnum.values()) {
            if (le.getValue().equals(value)) {
                return le.getReason();
            }
        }
        return null;
    }

    /**
     * Inverse of getName: takes a code such as "YTO" and returns "圆通速递", or null when no
     * constant's code is equal.
     */
    public static String getvalue(String reason) {
        for (LogisticsEnum le : LogisticsEnum.values()) {
            if (le.getReason().equals(reason)) {
                return le.getValue();
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, so callers can change it without affecting the enum; it
     * holds one entry per constant in declaration order, duplicates included.
     */
    public static List<String> getValueList() {
        List<String> list = new ArrayList<>();
        for (LogisticsEnum le : LogisticsEnum.values()) {
            list.add(le.getValue());
        }
        return list;
    }
}
