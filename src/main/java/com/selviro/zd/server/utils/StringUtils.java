/*
 * Null-tolerant string checks plus format validators for phone numbers, 18-digit identity card
 * numbers and bank card numbers. Each validator first matches a regular expression, so the
 * arithmetic that follows only sees digit strings of a known length.
 */
package com.selviro.zd.server.utils;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 字符串判断与格式校验
 */
public class StringUtils {

    /** 大陆手机号：11位，1开头，第二位3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 18位身份证：17位数字加一位校验码（数字或X） */
    private static final Pattern ID_CARD_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    /** 身份证前17位的加权因子 */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以11的余数对应的校验码 */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /** 省级行政区代码 */
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * null 转成 ""
     */
    public static String getNotNULLString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 是否是手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 18位身份证号校验：格式、省份代码、出生日期和最后一位校验码
     */
    public static boolean is18ByteIdCardComplex(String idCard) {
        if (idCard == null || !ID_CARD_18.matcher(idCard).matches()) {
            return false;
        }
        // The two-digit prefix is wrapped in commas so that it must equal one whole entry of the
        // list.
        if (!PROVINCE_CODES.contains("," + idCard.substring(0, 2) + ",")) {
            return false;
        }
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        Calendar birthday = Calendar.getInstance();
        birthday.setLenient(false);
        birthday.clear();
        birthday.set(year, month - 1, day);
        // Because the calendar is non-lenient, getTimeInMillis throws for a day that does not
        // exist, such as month 13 or February 30, instead of rolling it over.
        try {
            birthday.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (year < 1900 || birthday.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // Worked example: a weighted sum of 68 gives 68 % 11 = 2, so the last character must be X;
        // toUpperCase lets a lowercase x pass as well.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }

    /**
     * 银行卡号校验：15到19位数字，且通过 Luhn 校验
     */
    public static boolean checkBankCard(String cardNum) {
        if (cardNum == null || !cardNum.matches("^\\d{15,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // This is the Luhn check: walking from the rightmost digit, every second digit is doubled
        // and 9 is subtracted from results over 9, so 7 becomes 14 and then 5; the total must be a
        // multiple of 10.
        for (int i = cardNum.length() - 1; i >= 0; i--) {
            int d = cardNum.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
