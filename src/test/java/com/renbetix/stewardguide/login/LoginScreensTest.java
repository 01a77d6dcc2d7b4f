/*
 * Opens the launcher, login, store, home and notification screens under Robolectric, each with the
 * intent extras its caller would send, and checks which views show, which screen starts next and
 * what text or toast appears. setUp runs before every test and writes a shared preference. Tests
 * that depend on being logged in write the "token" preference before opening a screen, because the
 * welcome screen chooses its next screen from it. Every screen is built through open, which always
 * points the intent at the class under test, so a test can fill an extras-only intent and pass it
 * in.
 */
package com.renbetix.stewardguide.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.login.activity.ApplyStoreStatusActivity;
import com.renbetix.stewardguide.login.activity.BindingPhoneActivity;
import com.renbetix.stewardguide.login.activity.BindingPhoneCodeActivity;
import com.renbetix.stewardguide.login.activity.ExperienceAccountActivity;
import com.renbetix.stewardguide.login.activity.ForgetPasswordActivity;
import com.renbetix.stewardguide.login.activity.JoinStoreModeActivity;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.login.activity.LoginTypeActivity;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.login.activity.PerfectionGuideInfoActivity;
import com.renbetix.stewardguide.login.activity.PrivacyAgreementActivity;
import com.renbetix.stewardguide.login.activity.SearchStoreActivity;
import com.renbetix.stewardguide.login.activity.SearchStoreListActivity;
import com.renbetix.stewardguide.login.activity.StoreInfoActivity;
import com.renbetix.stewardguide.login.activity.TaskActivity;
import com.renbetix.stewardguide.login.activity.WelcomeActivity;
import com.renbetix.stewardguide.login.entity.MainDateVO;
import com.renbetix.stewardguide.login.entity.PersonDetailInfoVO;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationDetailActivity;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationListActivity;
import com.renbetix.stewardguide.notification.activity.NotificationActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens the login, home and notification screens with the extras their callers give, and checks
 * the rules the start rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Application context used for preference writes and for targeting every intent; setUp sets it
     * again before each test.
     */
    private Context context;

    /**
     * Runs before each test, so every test starts with the preference below already written,
     * whatever the previous test left.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The privacy and system-message dialogs stay closed; they are not what is checked here.
        PreferenceUtils.setPrefString(context, "N", "Y");
    }

    /**
     * Drives the activity through create, start, resume and visible with setup(), so its views and
     * intent extras are already handled when it returns. A null intent gets a new explicit one. A
     * caller's intent usually has no component, so setClass always sets it. Reusing one Intent for
     * several screens simply retargets it each time.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent(context, cls);
        }
        intent.setClass(context, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails with the activity's simple name in the message. A null view means the layout lacks the
     * id. isShown also needs every ancestor to be visible and attached, so a view inside a GONE
     * container fails the second check.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    // ---- the launcher ----

    @Test
    public void welcomeWithoutTokenOpensLoginHomePage() {
        // The token is written as empty instead of being left unset, so the outcome does not
        // depend on earlier state. The assertions expect the launcher to treat this as not logged
        // in.
        PreferenceUtils.setPrefString(context, "token", "");
        WelcomeActivity activity = open(WelcomeActivity.class, null);
        // getNextStartedActivity takes the intent the activity started, or null if it started
        // none, in which case the next line throws.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginHomePageActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must also finish itself after starting the next screen, so going back does
        // not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void welcomeWithTokenOpensMainWithThePushExtras() {
        PreferenceUtils.setPrefString(context, "token", "tok-1");
        // Carries only extras; open adds the WelcomeActivity component. The three biz extras must
        // reach MainActivity unchanged, which the asserts below check one by one.
        Intent intent = new Intent();
        intent.putExtra("bizType", "NEWS");
        intent.putExtra("bizTitle", "新品上架");
        intent.putExtra("bizId", "n42");
        WelcomeActivity activity = open(WelcomeActivity.class, intent);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("NEWS", next.getStringExtra("bizType"));
        assertEquals("新品上架", next.getStringExtra("bizTitle"));
        assertEquals("n42", next.getStringExtra("bizId"));
    }

    @Test
    public void welcomeWithTokenAndNoPushOpensMainWithoutBizType() {
        PreferenceUtils.setPrefString(context, "token", "tok-1");
        // No extras at all, so getStringExtra returning null shows the launcher added no bizType
        // of its own.
        WelcomeActivity activity = open(WelcomeActivity.class, null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("bizType"));
    }

    // ---- login screens ----

    @Test
    public void loginHomePageShowsItsButtons() {
        LoginHomePageActivity activity = open(LoginHomePageActivity.class, null);
        assertShown(activity, R.id.tv_phone_login);
        assertShown(activity, R.id.tv_register);
        assertShown(activity, R.id.tv_experience);
    }

    @Test
    public void loginShowsPhoneAndPassword() {
        LoginActivity activity = open(LoginActivity.class, null);
        assertShown(activity, R.id.phone);
        assertShown(activity, R.id.password);
        // The title text is compared literally, so any change to that string resource breaks this
        // assertion.
        assertEquals("账号密码登录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void loginRefusesAShortPhoneNumber() {
        // A 7-digit number with a 6-character password; the click must be rejected before any
        // request, with the length toast checked below.
        LoginActivity activity = open(LoginActivity.class, null);
        ((TextView) activity.findViewById(R.id.phone)).setText("1380000");
        ((TextView) activity.findViewById(R.id.password)).setText("123456");
        activity.findViewById(R.id.login).performClick();
        // ShadowToast gives the text of the most recent toast; if no toast was shown it is null
        // and the comparison fails.
        assertEquals("手机号码不能少于11位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerScreensOpen() {
        // One Intent is used for two screens: the code screen gets only phoneNumber, then password
        // is added, so PerfectionGuideInfoActivity receives both extras.
        assertShown(open(BindingPhoneActivity.class, null), R.id.et_phone);
        Intent intent = new Intent();
        intent.putExtra("phoneNumber", "13800000000");
        assertShown(open(BindingPhoneCodeActivity.class, intent), R.id.et_password);
        intent.putExtra("password", "abc123");
        assertShown(open(PerfectionGuideInfoActivity.class, intent), R.id.et_name);
    }

    @Test
    public void experienceAccountOpens() {
        assertShown(open(ExperienceAccountActivity.class, null), R.id.et_nick_name);
    }

    @Test
    public void forgetPasswordAsksForTheSmsCode() {
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class, null);
        assertShown(activity, R.id.et_phone);
        assertShown(activity, R.id.obtain_code);
        assertEquals("找回密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void changePasswordShowsTheKnownPhone() {
        // A profile with a known username, placed in the intent as the "vo" extra together with
        // changePassword "Y", switches the screen from recovery to change mode.
        PersonDetailInfoVO vo = new PersonDetailInfoVO();
        vo.setUsername("13800000000");
        vo.setIsJoin("N");
        Intent intent = new Intent();
        intent.putExtra("changePassword", "Y");
        intent.putExtra("vo", vo);
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class, intent);
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertShown(activity, R.id.tv_phone);
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        // Checks GONE directly instead of using isShown, because isShown would also be false for
        // INVISIBLE and would not tell the two apart.
        assertEquals(View.GONE, activity.findViewById(R.id.et_phone).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mRelativeLayout_obtain_code).getVisibility());
    }

    @Test
    public void loginTypeAndPrivacyOpen() {
        assertShown(open(LoginTypeActivity.class, null), R.id.mRelativeLayout_phone);
        assertShown(open(PrivacyAgreementActivity.class, null), R.id.mWebView);
    }

    @Test
    public void storeScreensOpen() {
        assertShown(open(JoinStoreModeActivity.class, null), R.id.tv_join_store);
        assertShown(open(SearchStoreActivity.class, null), R.id.tv_search);
        Intent search = new Intent();
        search.putExtra("phoneNumber", "13800000000");
        SearchStoreListActivity list = open(SearchStoreListActivity.class, search);
        // The phone number passed to the list screen must be prefilled into its search box.
        assertEquals("13800000000", ((TextView) list.findViewById(R.id.et_search)).getText().toString());
        Intent store = new Intent();
        store.putExtra("storeId", "s1");
        assertShown(open(StoreInfoActivity.class, store), R.id.tv_bottom_btn);
        Intent status = new Intent();
        status.putExtra("storeId", "s1");
        status.putExtra("applyTime", "2019-01-01 08:00");
        // The apply time passed in must appear unchanged in tv_apply_time.
        ApplyStoreStatusActivity statusActivity = open(ApplyStoreStatusActivity.class, status);
        assertShown(statusActivity, R.id.tv_refresh);
        assertEquals("2019-01-01 08:00", ((TextView) statusActivity.findViewById(R.id.tv_apply_time)).getText().toString());
    }

    // ---- home ----

    @Test
    public void mainShowsTheTabsAndTheHomePage() {
        // A token is stored first; the welcome tests show MainActivity is the screen used once a
        // token exists.
        PreferenceUtils.setPrefString(context, "token", "tok-1");
        MainActivity activity = open(MainActivity.class, null);
        assertShown(activity, R.id.mRadioGroup);
        // With no position extra, the home tab must be the one checked.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_homePager)).isChecked());
        assertNotNull(activity.findViewById(R.id.swipeToLoadLayout));
    }

    @Test
    public void mainNewIntentWithPositionSelectsTheOrderTab() {
        // Built directly instead of through open, so the controller stays available for newIntent;
        // setup gives no intent at all.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Intent intent = new Intent(context, MainActivity.class);
        // newIntent passes this intent to the running instance instead of creating a new one;
        // position 2 must check the order tab.
        intent.putExtra("position", 2);
        controller.newIntent(intent);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_order)).isChecked());
    }

    @Test
    public void mainRedDotsFollowTheCounts() {
        MainActivity activity = open(MainActivity.class, null);
        MainDateVO vo = new MainDateVO();
        vo.setWxUserCount(3);
        vo.setOrderCount(0);
        // Worked case: wxUserCount 3 is above zero, so the customer dot becomes VISIBLE;
        // orderCount 0 makes the order dot GONE.
        activity.mainRed(vo);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_customer_red).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_order_red).getVisibility());
    }

    @Test
    public void taskCentreOpens() {
        assertShown(open(TaskActivity.class, null), R.id.mListView);
    }

    // ---- notifications ----

    @Test
    public void notificationScreensOpen() {
        // Both notification lists use the same swipe_target id for their list, so one assertion
        // shape fits both.
        assertShown(open(NotificationActivity.class, null), R.id.swipe_target);
        assertShown(open(CompanyNotificationListActivity.class, null), R.id.swipe_target);
        Intent intent = new Intent();
        intent.putExtra("title", "公司通知");
        intent.putExtra("noticeId", "no1");
        intent.putExtra("id", "m1");
        // The detail screen gets a title and two ids as extras and must show its web view.
        CompanyNotificationDetailActivity detail = open(CompanyNotificationDetailActivity.class, intent);
        assertShown(detail, R.id.webView);
    }
}
