/*
 * Encrypts a short UTF-8 text with an RSA public key given as Base64 X.509 bytes and returns the
 * cipher text as Base64; the key is parsed afresh on every call.
 */
package com.renbetix.stewardguide.system.encryption;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 v1.5 padding under an X.509 public key given in Base64; the result is the
 * Base64 of the cipher bytes.
 */
public class RSA {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String data, String publicKeyBase64) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64)));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 limits the input to the key size in bytes minus 11, so a 2048-bit key takes
        // at most 245 bytes; longer text makes doFinal throw.
        return Base64.encode(cipher.doFinal(data.getBytes("UTF-8")));
    }
}
