/*
 * Produces the lowercase hex MD5 of a string's UTF-8 bytes, always 32 characters. md5OrPlain falls
 * back to the input text when hashing throws.
 */
package com.lanvoro.android.util;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * 16进制字符表
     */
    protected static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 将一个字节以16进制追加到缓冲区
     */
    private static void appendHexByte(byte bte, StringBuffer buf) {
        // The byte is widened to int, so the mask drops the sign bits. For 0xAB, (0xAB & 0xf0) >>
        // 4 is 10, giving 'a', and 0xAB & 0xf is 11, giving 'b'.
        char c0 = HEX_DIGITS[(bte & 0xf0) >> 4];
        char c1 = HEX_DIGITS[bte & 0xf];
        buf.append(c0);
        buf.append(c1);
    }

    /**
     * 返回字节数组（MD5算法的字节数组）
     */
    protected static byte[] md5Bytes(byte[] bytes) throws Exception {
        MessageDigest msgDigest = MessageDigest.getInstance("MD5");
        msgDigest.update(bytes);
        return msgDigest.digest();
    }

    /**
     * 转化字节数组为16进制字串
     */
    private static String toHexString(byte bytes[]) {
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0, len = bytes.length + 0; i < len; i++) {
            appendHexByte(bytes[i], buf);
        }
        return buf.toString();
    }

    /**
     * 摘要算法（MD5算法）
     */
    public static String md5(String s) throws Exception {
        // Encodes as UTF-8 explicitly, so the digest is the same whatever the device's default
        // charset is.
        return toHexString(md5Bytes(s.getBytes("UTF-8")));
    }

    /**
     * The md5 the server keeps passwords as; the text itself where the digest fails.
     */
    public static String md5OrPlain(String s) {
        try {
            return md5(s);
        } catch (Exception e) {
            e.printStackTrace();
            // The text itself is returned here, so a caller cannot tell from the result whether
            // hashing happened.
            return s;
        }
    }

}
