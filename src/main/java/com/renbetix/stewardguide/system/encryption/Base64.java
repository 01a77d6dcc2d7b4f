/*
 * Converts between bytes and Base64 text through android.util.Base64 with NO_WRAP, plus a shortcut
 * that encodes the UTF-8 bytes of a string.
 */
package com.renbetix.stewardguide.system.encryption;

import java.io.UnsupportedEncodingException;

/**
 * Standard Base64 (RFC 4648 alphabet, with padding, without line breaks).
 */
public class Base64 {

    /**
     * Base64 of the UTF-8 bytes of the text.
     */
    public static String encode(String str) {
        try {
            return encode(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this exception is not expected.
            throw new IllegalStateException(e);
        }
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        // Malformed input makes android.util.Base64 throw IllegalArgumentException.
        return android.util.Base64.decode(str, android.util.Base64.NO_WRAP);
    }
}
