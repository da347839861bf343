package com.selviro.zd.server.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5AESTest {

    /** The login and register screens send the password as this lower-case 32-digit MD5. */
    @Test
    public void encryptionGivesLowerCaseMd5HexWithLeadingZeros() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5AES.encryption("123456"));
        // a digest byte under 16 keeps its leading zero
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Md5AES.encryption("a"));
    }
}
