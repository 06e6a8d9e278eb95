/*
 * Hashes the UTF-8 bytes of a string with MD5 and spells the 16-byte digest as 32 lowercase hex
 * characters.
 */
package com.brinevik.xyb.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要, 用于请求签名
 */
public class MD5 {

    /**
     * @return 字符串(UTF-8)的MD5, 32位小写十六进制
     */
    public static String getMD5ofStr(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Each byte yields two digits, high nibble first; the & 0xf drops the sign
                // extension, so byte 0xA3 (-93) gives 'a' then '3'.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than declared to callers.
            throw new IllegalStateException(e);
        }
    }
}
