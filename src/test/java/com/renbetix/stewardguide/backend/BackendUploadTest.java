/*
 * Runs the app's picture upload end to end. It logs in, stores user_id and token in preferences,
 * asks Api.getTokenWeb for an upload token and a space URL, then passes a temp file to
 * Api.newUploadQiNiu. That call sends it through the Qiniu SDK to the local server. The test then
 * downloads the picture from the URL the upload set and compares it byte for byte with what was
 * written.
 */
package com.renbetix.stewardguide.backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO;
import com.renbetix.stewardguide.listener.OnQiNiuUploadingSuccessListener;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** A picture upload as the app makes it: an upload token from the backend, then the Qiniu SDK's upload to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendUploadTest {

    @After
    public void settle() {
        Backend.settle();
    }


    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void uploadedPictureIsStoredAndServedUnderItsKey() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.Reply login = new Backend.Reply();
        Api.login(login, activity, null, "13800000001", "guide001", "", "", "");
        Backend.await(login::arrived);
        // The preferences are written before Api.getTokenWeb runs; the token stored is the one the
        // login reply carried.
        PreferenceUtils.setPrefString(activity, "user_id", "u1");
        PreferenceUtils.setPrefString(activity, "token", login.json.optString("token"));

        Backend.Reply token = new Backend.Reply();
        Api.getTokenWeb(activity, token);
        Backend.await(token::arrived);
        JSONObject reply = token.json;

        File picture = File.createTempFile("avatar", ".png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, (byte) 0xff};
        Files.write(picture.toPath(), bytes);
        CommodityFileVO vo = new CommodityFileVO();
        vo.setCompressFile(picture);
        // Slot 0 records success and slot 1 records failure; an array lets the anonymous listener
        // write to them.
        final boolean[] done = new boolean[2];
        // Api.i is a static field, so it is set to 0 here rather than keeping a value from an
        // earlier test.
        Api.i = 0;
        Api.newUploadQiNiu(reply.optString("spaceUrl"), vo, reply.optString("token"), 1, new OnQiNiuUploadingSuccessListener() {
            @Override
            public void qiNiuSuccess(String url) {
                done[0] = true;
            }

            @Override
            public void qiNiuFail() {
                done[1] = true;
            }
        });
        Backend.await(() -> done[0] || done[1]);
        assertTrue("upload failed", done[0]);
        // The URL is read from vo, which the upload fills in; it must lie under the space URL's
        // img/ path.
        assertTrue(vo.getUrl().startsWith(reply.optString("spaceUrl") + "img/"));
        try (InputStream in = new URL(vo.getUrl()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at the end of the stream.
            for (int b; (b = in.read()) >= 0; ) out.write(b);
            assertArrayEquals(bytes, out.toByteArray());
        }
        // The token reply's interface code is checked last, after the upload it fed has succeeded.
        assertEquals("000212", token.code);
    }
}
