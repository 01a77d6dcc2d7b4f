/*
 * Logs in through Api.login, which reports to a Backend.Reply, and checks the seeded guide
 * accounts. The right password returns a token and profile; a wrong password and a disabled
 * account each get their own status code. Each call builds a LoginActivity to pass to Api.login,
 * waits for the reply and expects interface code 000001.
 */
package com.renbetix.stewardguide.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.system.utils.Api;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logs in through the app's own Api and HttpUtils against the running backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendLoginTest {

    /**
     * Runs after every test, so requests still in flight finish before the next test's fresh
     * environment starts.
     */
    @After
    public void settle() {
        Backend.settle();
    }


    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private JSONObject login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.Reply reply = new Backend.Reply();
        Api.login(reply, activity, null, phone, password, "", "", "");
        Backend.await(reply::arrived);
        assertEquals("000001", reply.code);
        return reply.json;
    }

    @Test
    public void seededGuideGetsTokenAndProfile() {
        JSONObject reply = login("13800000001", "guide001");
        assertEquals("1", reply.optJSONObject("vo").optString("loginStaus"));
        assertEquals("u1", reply.optJSONObject("vo").optString("userId"));
        assertFalse(reply.optString("token").isEmpty());
    }

    @Test
    public void wrongPasswordAndDisabledAccountAreRefused() {
        assertEquals("3", login("13800000001", "wrong").optJSONObject("vo").optString("loginStaus"));
        JSONObject disabled = login("13800000002", "guide002");
        assertEquals("0", disabled.optJSONObject("vo").optString("loginStaus"));
        // A refused account gets an empty token string, not a missing one.
        assertEquals("", disabled.optString("token"));
    }
}
