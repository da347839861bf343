/*
 * Turns a string into the lowercase hex form of its MD5 digest, 32 characters for the 16 digest
 * bytes. The two methods differ in encoding: one hashes the platform default charset bytes and the
 * other UTF-8, so non-ASCII input can hash differently.
 */
package com.selviro.zd.server.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5AES {

    /**
     * 对字符串md5加密
     *
     * @param str
     * @return
     */
    public static String encryption(String str) {
        String strDigest = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest = md.digest();
            // 字符数组转换成字符串
            StringBuffer s = new StringBuffer("");
            int i;
            for (int x = 0; x < digest.length; x++) {
                i = digest[x];
                // Java bytes are signed, so -5 becomes 251 here and prints as fb.
                if (i < 0)
                    i += 256;
                // Pads single-digit values, so 10 prints as 0a and every byte takes exactly two
                // characters.
                if (i < 16)
                    s.append("0");
                s.append(Integer.toHexString(i));
            }
            strDigest = s.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strDigest;

    }

    /**
     * 单次Md5加密
     * @param text
     * @return
     * @throws Exception
     */
    public static String md5Encode(String text) throws Exception {
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            // Returns an empty result instead of an exception when MD5 is unavailable.
            return "";
        }
        byte[] bytes = msgDigest.digest(text.getBytes("UTF-8"));
        StringBuffer buffer = new StringBuffer();// 转成hex格式，便于传输
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF gives the same value as adding 256 to negative bytes in the method
            // above.
            int val = (bytes[i] & 0xFF);
            if (val < 16) {
                buffer.append("0");
            }
            // 转成十六进制的字符
            buffer.append(Integer.toHexString(val));
        }
        return buffer.toString().toLowerCase();
    }

}
