package com.selviro.zd.server.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    /** Login, register, password reset and order search take a mainland mobile number: 11 digits, 1 then 3-9. */
    @Test
    public void isPhoneAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(StringUtils.isPhone("13800138000"));
        assertTrue(StringUtils.isPhone("19912345678"));
        assertFalse(StringUtils.isPhone("12800138000"));
        assertFalse(StringUtils.isPhone("1380013800"));
        assertFalse(StringUtils.isPhone("138001380001"));
        assertFalse(StringUtils.isPhone("1380013800a"));
        assertFalse(StringUtils.isPhone(" 13800138000"));
        assertFalse(StringUtils.isPhone(null));
    }

    /** Verification forms take an 18-digit ID number with a real region, birth date and check digit. */
    @Test
    public void idCardCheckValidatesRegionBirthDateAndCheckDigit() {
        assertTrue(StringUtils.is18ByteIdCardComplex("11010519491231002X"));
        assertTrue(StringUtils.is18ByteIdCardComplex("11010519491231002x"));
        assertTrue(StringUtils.is18ByteIdCardComplex("440304200002291236")); // 29 Feb of a leap year
        assertFalse(StringUtils.is18ByteIdCardComplex("110105194912310021")); // wrong check digit
        assertFalse(StringUtils.is18ByteIdCardComplex("110105194902300020")); // 30 Feb, check digit right
        assertFalse(StringUtils.is18ByteIdCardComplex("00010519491231002X")); // no such region
        assertFalse(StringUtils.is18ByteIdCardComplex("11010519491231002"));
        assertFalse(StringUtils.is18ByteIdCardComplex(null));
    }

    /** Adding a bank card takes 15-19 digits passing the Luhn check. */
    @Test
    public void bankCardCheckUsesLuhn() {
        assertTrue(StringUtils.checkBankCard("6222021234567890128"));
        assertFalse(StringUtils.checkBankCard("6222021234567890120"));
        assertFalse(StringUtils.checkBankCard("62220212345"));
    }

    /** The start-up version check offers an update only for a newer version name. */
    @Test
    public void newerVersionComparesNumericParts() {
        assertTrue(AppUpdater.isNewer("1.10", "1.9"));
        assertTrue(AppUpdater.isNewer("1.0.1", "1.0"));
        assertFalse(AppUpdater.isNewer("1.0", "1.0"));
        assertFalse(AppUpdater.isNewer("1.0", "1.0.0"));
        assertFalse(AppUpdater.isNewer("0.9", "1.0"));
        assertFalse(AppUpdater.isNewer(null, "1.0"));
    }
}
