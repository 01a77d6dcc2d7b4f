/*
 * Hashes text or bytes with MD5 and writes the 16-byte digest as hex. Any failure gives null.
 */
package com.renbetix.stewardguide.system.utils;

import java.security.MessageDigest;

/**
 * MD5 as 32 lowercase hex digits.
 */
public class MD5 {

    public static String encode(String str) {
        try {
            return getMessageDigest(str.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            // A null str throws on getBytes and ends up here, so it gives null rather than
            // throwing.
            return null;
        }
    }

    public static String getMessageDigest(byte[] buffer) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte unsigned and %02x pads it to two digits. For example,
                // 0x0f becomes "0f" and -1 becomes "ff", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
