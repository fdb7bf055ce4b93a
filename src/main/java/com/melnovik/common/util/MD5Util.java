/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 uppercase hex characters. It is an
 * instance method, so callers need an MD5Util object.
 */
package com.melnovik.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，用于请求签名(digest)
 */
public class MD5Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字符串(UTF-8)的MD5，32位大写十六进制
     */
    public String getMD5ofStr(String inbuf) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null input is hashed as the text "null".
            byte[] digest = md.digest(String.valueOf(inbuf).getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0x0F drops the sign extension of negative bytes, so a byte of -1
                // becomes "FF", high nibble first.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
