/*
 * Checks, under Robolectric, that HttpUtils.getParamsStrOk turns a parameter map into exactly the
 * two form fields encryptKey and dataSource, and that undoing both layers by hand gives back every
 * field, including the session fields read from preferences. setUp makes a fresh RSA pair and puts
 * its public key in the system property named by KEY_PROPERTY, so only the private key held here
 * can open what the request carries. tearDown puts that property back as it was. A second test
 * checks the random key generator on its own.
 */
package com.renbetix.stewardguide.system.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renbetix.stewardguide.system.encryption.RandomNum;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request encoding every backend call makes: HttpUtils adds the session fields, URL-encodes the
 * JSON, AES-encrypts it under a random 16-character key and RSA-encrypts that key. Decrypting with
 * the private key of a fresh key pair must give back the JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HttpUtilsEncodingTest {

    /**
     * The value is the Base64 of the public key's standard encoding, which for an RSA key from
     * KeyPairGenerator is its X.509 form.
     */
    private static final String KEY_PROPERTY = "stewardguide.rsaPublicKey";
    /**
     * The property's value before the test, or null when it was unset, so tearDown can restore it
     * instead of leaving this test's key for later tests in the same JVM.
     */
    private String savedKey;
    private KeyPair keyPair;

    @Before
    public void setUp() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key gives a 128-byte RSA block, far more than the 16-byte random key needs
        // under PKCS#1 padding, and keeps key generation quick.
        generator.initialize(1024);
        keyPair = generator.generateKeyPair();
        savedKey = System.getProperty(KEY_PROPERTY);
        System.setProperty(KEY_PROPERTY, Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()));
    }

    @After
    public void tearDown() {
        // clearProperty is needed for an unset property, because System.setProperty throws on a
        // null value.
        if (savedKey == null) {
            System.clearProperty(KEY_PROPERTY);
        } else {
            System.setProperty(KEY_PROPERTY, savedKey);
        }
    }

    @Test
    public void requestIsEncryptedSoThePrivateKeyGivesBackTheJson() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These entries feed the JSON fields asserted below: user_id gives both userid and
        // guideId, shopkeeper gives retailerId, and versionNumber gives versionNumberA.
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        PreferenceUtils.setPrefString(context, "shopkeeper", "r1");
        PreferenceUtils.setPrefString(context, "token", "t1");
        PreferenceUtils.setPrefString(context, "versionNumber", "37");

        Map<String, String> map = HttpUtils.getMap();
        map.put("mobile", "13800000000");
        // Spaces, '&', '=' and non-ASCII characters come back intact only if the URL encoding and
        // the decoding below match.
        map.put("password", "a b&c=中文");
        Map<String, String> body = HttpUtils.getParamsStrOk(map);

        // Only the two encrypted fields are sent, so no plain parameter appears in the body.
        assertEquals(2, body.size());
        String encryptKey = body.get("encryptKey");
        String dataSource = body.get("dataSource");
        // The basic java.util.Base64 decoder used below throws on line breaks, so both values must
        // be single-line Base64.
        assertTrue(!encryptKey.contains("\n") && !dataSource.contains("\n"));

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        String randomKey = new String(rsa.doFinal(Base64.getDecoder().decode(encryptKey)), "UTF-8");
        // The assert's message is the key itself, so a failure shows what came out of the RSA
        // step.
        assertTrue(randomKey, randomKey.matches("[A-Za-z0-9]{16}"));

        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The 16 ASCII characters are 16 UTF-8 bytes, which makes an AES-128 key.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(randomKey.getBytes("UTF-8"), "AES"));
        String urlEncoded = new String(aes.doFinal(Base64.getDecoder().decode(dataSource)), "UTF-8");
        // The AES plaintext is URL-encoded JSON, so it is decoded first; for example, a '+' in it
        // turns back into a space.
        JSONObject json = new JSONObject(URLDecoder.decode(urlEncoded, "UTF-8"));

        assertEquals("13800000000", json.getString("mobile"));
        assertEquals("a b&c=中文", json.getString("password"));
        assertEquals("u1", json.getString("userid"));
        assertEquals("u1", json.getString("guideId"));
        assertEquals("r1", json.getString("retailerId"));
        assertEquals("t1", json.getString("token"));
        // mobileType and versionNumberA are added by HttpUtils itself; the test never puts them in
        // the map.
        assertEquals("android", json.getString("mobileType"));
        assertEquals("37", json.getString("versionNumberA"));
    }

    @Test
    public void eachRequestGetsItsOwnRandomKey() {
        // The test only checks length, alphabet and that two successive draws differ, not how the
        // characters are distributed.
        String first = RandomNum.createRandomString(16);
        String second = RandomNum.createRandomString(16);
        assertEquals(16, first.length());
        assertTrue(first.matches("[A-Za-z0-9]{16}"));
        assertTrue(!first.equals(second));
    }
}
