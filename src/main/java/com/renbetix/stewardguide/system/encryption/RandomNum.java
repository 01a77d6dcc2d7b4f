/*
 * Builds random texts of letters and digits with one shared SecureRandom.
 */
package com.renbetix.stewardguide.system.encryption;

import java.security.SecureRandom;

/**
 * Random texts of letters and digits.
 */
public class RandomNum {

    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String createRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 in CHARS; length 0 gives an empty
            // text, and a negative length makes the StringBuilder constructor throw.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
