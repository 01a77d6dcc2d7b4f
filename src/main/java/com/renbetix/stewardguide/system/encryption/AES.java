/*
 * Encrypts a UTF-8 text with AES under a key given as Base64 and returns the cipher text as
 * Base64, using the package's Base64 helper in both directions.
 */
package com.renbetix.stewardguide.system.encryption;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in ECB mode with PKCS5 padding. The key is given as Base64 of its bytes (16 bytes: AES-128);
 * the result is the Base64 of the cipher bytes.
 */
public class AES {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptWithKeyBase64(String data, String keyBase64) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // ECB takes no IV; a key that is not 16, 24 or 32 bytes long makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(keyBase64), "AES"));
        return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
    }
}
