/*
 * Drives the app's login, registration, store-joining, task, notice, push and upgrade screens
 * under Robolectric against a local BackendServer that the class starts once, then checks screens,
 * toasts, dialogs, saved preferences and the server's own records. Each test opens real activities
 * with open, fills fields with type, clicks views, and then polls with waitFor, which idles the
 * main looper until the backend's replies have been handled. Tests that need a session call logIn
 * first, which leaves the token and ids in preferences for the screens opened afterwards. data and
 * field read the server's records directly, so a test can check or change state that no screen
 * shows.
 */
package com.renbetix.stewardguide.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.customer.activity.ImprovedCustomerInfoActivity;
import com.renbetix.stewardguide.login.activity.ApplyStoreStatusActivity;
import com.renbetix.stewardguide.login.activity.BindingPhoneActivity;
import com.renbetix.stewardguide.login.activity.BindingPhoneCodeActivity;
import com.renbetix.stewardguide.login.activity.ExperienceAccountActivity;
import com.renbetix.stewardguide.login.activity.ForgetPasswordActivity;
import com.renbetix.stewardguide.login.activity.JoinStoreModeActivity;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.login.activity.LoginHomePageActivity;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.login.activity.PerfectionGuideInfoActivity;
import com.renbetix.stewardguide.login.activity.SearchStoreListActivity;
import com.renbetix.stewardguide.login.activity.StoreInfoActivity;
import com.renbetix.stewardguide.login.activity.TaskActivity;
import com.renbetix.stewardguide.login.fragment.MainPageFragment;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationDetailActivity;
import com.renbetix.stewardguide.notification.activity.CompanyNotificationListActivity;
import com.renbetix.stewardguide.notification.activity.NotificationActivity;
import com.renbetix.stewardguide.system.x5WebViewUtils.X5WebView;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import stub.backend.BackendServer;
import stub.backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The login screens' jobs through the app's own screens against the backend stand-in
 * (stub.backend.BackendServer on 127.0.0.1:8889, seeded from stubs/backend/data).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs after every test, including failed ones, so no test leaves Backend work behind for the
     * next; several tests also call Backend.settle midway and only then read toasts or dialogs.
     */
    @After
    public void settle() {
        Backend.settle();
    }


    /**
     * The Robolectric application, fetched again in setUp before each test and used both to build
     * intents and to read and write preferences.
     */
    private Context context;

    /**
     * Runs once before any test in the class, because every test's requests go to this server; the
     * tests never stop it.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startIfNeeded(BackendServer.DEFAULT_PORT);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, because screens that check this permission would
        // otherwise ask for it or take another path.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stored before each test so every screen starts from the same saved value; later code
        // reads it under this key.
        PreferenceUtils.setPrefString(context, "N", "Y");
        // An installed build has a version; LoginActivity saves it before logging in.
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Only fills in the version when the package has none, so a version Robolectric already
        // reports is left unchanged.
        if (info.versionName == null) {
            info.versionName = "1.0";
            info.versionCode = 1;
        }
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Uses a wall-clock deadline, so a test that keeps failing takes about 20 s before waitFor
        // gives up.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Idling first lets callbacks already posted to the main thread, such as UI updates
            // from finished requests, run before the condition is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            // Backend replies arrive on other threads, so the loop sleeps between checks; a
            // condition that holds on the third pass returns after about 100 ms of sleeping.
            Thread.sleep(50);
        }
        // A timeout returns false and does not throw, so callers wrap waitFor in assertTrue and
        // add their own failure message.
        return false;
    }

    /** The screen the activity opens next, waiting for the replies that lead there. */
    private static Intent nextActivity(final Activity activity) throws Exception {
        // A one-slot array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so the loop stops at
        // the first started screen and a later call returns the next one or null.
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        // The last toast goes into the failure message because the screens report refused requests
        // through toasts.
        assertNotNull(activity.getClass().getSimpleName() + " opened no screen; last toast: "
                + ShadowToast.getTextOfLatestToast(), next[0]);
        return next[0];
    }

    private static String toastAfter(String before) throws Exception {
        // Compares with the toast that was showing before the action, so a leftover toast is not
        // mistaken for the reply; with before null, any toast counts.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(before));
        // On timeout this still returns whatever is latest, possibly the old text, and the
        // caller's assertEquals then fails on that value.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Sets the text directly without key events; the cast also accepts EditText fields, since
     * EditText extends TextView.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so the requests a
        // screen sends when it appears are already under way when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Only the intent of the next screen is returned; the LoginActivity is dropped, while the
     * token, ids and toasts it saved remain.
     */
    private Intent logIn(String phone, String password) throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(activity, R.id.phone, phone);
        type(activity, R.id.password, password);
        activity.findViewById(R.id.login).performClick();
        return nextActivity(activity);
    }

    /** Sends an SMS code from the screen's code button and returns the code the stand-in sent. */
    private static String smsCode(Activity activity, String phone) throws Exception {
        // The click sends the code request; the code itself is then read back from the server's
        // endpoints, since no screen shows it.
        activity.findViewById(R.id.obtain_code).performClick();
        waitFor(() -> BackendServer.endpoints().smsCode(phone) != null);
        String code = BackendServer.endpoints().smsCode(phone);
        assertNotNull("no SMS code sent to " + phone, code);
        return code;
    }

    @Test
    public void logInByPhoneAndPassword() throws Exception {
        // The seeded account has a store, so login goes straight to MainActivity and saves that
        // account's user and store ids along with a nonempty token.
        Intent next = logIn("13800000001", "guide001");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", PreferenceUtils.getPrefString(context, "user_id", ""));
        assertEquals("s1", PreferenceUtils.getPrefString(context, "store_id", ""));
        assertTrue(PreferenceUtils.getPrefString(context, "token", "").length() > 0);
    }

    @Test
    public void logInWithAPendingApplicationOpensJoinStore() throws Exception {
        // This seeded account has a store application still pending, so login opens the join-store
        // screen and not the main one.
        Intent next = logIn("13800000004", "guide004");
        assertEquals(JoinStoreModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDisabledAccountIsRefused() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(activity, R.id.phone, "13800000002");
        type(activity, R.id.password, "guide002");
        activity.findViewById(R.id.login).performClick();
        // A refused login is reported only as a toast, and the check after it confirms that no
        // screen was started.
        assertEquals("您的账号已停用，请联系后台管理员", toastAfter(null));
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerByPhoneAndSmsCode() throws Exception {
        // The number changes from run to run so registration never meets a number left registered
        // by an earlier run; a remainder of 12345678 gives 22345678, and so the number
        // 13922345678.
        String phone = "139" + (10000000 + (int) (System.nanoTime() % 89999999));
        BindingPhoneActivity step1 = open(BindingPhoneActivity.class, new Intent(context, BindingPhoneActivity.class));
        type(step1, R.id.et_phone, phone);
        type(step1, R.id.et_code, smsCode(step1, phone));
        step1.findViewById(R.id.tv_next).performClick();
        Intent toPassword = nextActivity(step1);
        assertEquals(BindingPhoneCodeActivity.class.getName(), toPassword.getComponent().getClassName());

        // Each step is opened with the intent the previous step produced, so extras put in by one
        // screen reach the next.
        BindingPhoneCodeActivity step2 = open(BindingPhoneCodeActivity.class, toPassword);
        type(step2, R.id.et_password, "abc123");
        step2.findViewById(R.id.tv_next).performClick();
        Intent toInfo = nextActivity(step2);
        assertEquals(PerfectionGuideInfoActivity.class.getName(), toInfo.getComponent().getClassName());

        PerfectionGuideInfoActivity step3 = open(PerfectionGuideInfoActivity.class, toInfo);
        type(step3, R.id.et_name, "王芳");
        step3.findViewById(R.id.tv_register_suc).performClick();
        Intent toStore = nextActivity(step3);
        // A new guide has no store yet, so the last step leads to the join-store screen, after
        // saving the phone and a token.
        assertEquals(JoinStoreModeActivity.class.getName(), toStore.getComponent().getClassName());
        assertEquals(phone, PreferenceUtils.getPrefString(context, "phone", ""));
        assertTrue(PreferenceUtils.getPrefString(context, "token", "").length() > 0);
    }

    @Test
    public void tryTheGuestAccount() throws Exception {
        String phone = "13700000001";
        ExperienceAccountActivity activity = open(ExperienceAccountActivity.class, new Intent(context, ExperienceAccountActivity.class));
        type(activity, R.id.et_nick_name, "小李");
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_code, smsCode(activity, phone));
        // Checked before the click, because the confirm button is only usable while nickname,
        // phone and code are all filled.
        assertTrue(activity.findViewById(R.id.affirm).isEnabled());
        activity.findViewById(R.id.affirm).performClick();
        Intent next = nextActivity(activity);
        // The guest account logs in as the server's seeded guest user, whose id is then saved.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u9", PreferenceUtils.getPrefString(context, "user_id", ""));
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = "13800000001";
        ForgetPasswordActivity activity = open(ForgetPasswordActivity.class, new Intent(context, ForgetPasswordActivity.class));
        type(activity, R.id.et_phone, phone);
        type(activity, R.id.et_code, smsCode(activity, phone));
        type(activity, R.id.et_password1, "guide001");
        type(activity, R.id.et_password2, "guide001");
        activity.findViewById(R.id.affirm).performClick();
        // A successful reset shows no next screen, so success is judged by the activity finishing;
        // the new password equals the old one so other tests can still log in.
        assertTrue("the screen stays open; last toast: " + ShadowToast.getTextOfLatestToast(),
                waitFor(activity::isFinishing));
    }

    @Test
    public void searchAStoreAndApplyToJoin() throws Exception {
        // Logging in first saves the token the search and apply requests need; the intent it
        // returns is not used.
        logIn("13800000004", "guide004");
        Intent search = new Intent(context, SearchStoreListActivity.class);
        search.putExtra("phoneNumber", "02160000001");
        SearchStoreListActivity list = open(SearchStoreListActivity.class, search);
        final TextView number = list.findViewById(R.id.tv_number);
        // The count text must match exactly, so a search that finds two stores, or none, fails
        // here.
        assertTrue("no store found; last toast: " + ShadowToast.getTextOfLatestToast(),
                waitFor(() -> "搜索到 1 家店铺".equals(number.getText().toString())));

        Intent info = new Intent(context, StoreInfoActivity.class);
        info.putExtra("storeId", "s1");
        StoreInfoActivity store = open(StoreInfoActivity.class, info);
        final TextView name = store.findViewById(R.id.tv_store_name_content);
        assertTrue(waitFor(() -> "人民广场旗舰店".equals(name.getText().toString())));
        // The bottom bar sends the join application; on success the screen finishes and shows the
        // success toast that the next lines check.
        store.findViewById(R.id.layout_bottom).performClick();
        assertTrue("not applied; last toast: " + ShadowToast.getTextOfLatestToast(), waitFor(store::isFinishing));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPendingApplicationWaitsForApproval() throws Exception {
        logIn("13800000004", "guide004");
        Intent intent = new Intent(context, ApplyStoreStatusActivity.class);
        intent.putExtra("storeId", "s2");
        intent.putExtra("applyTime", "2025-12-06 13:46");
        ApplyStoreStatusActivity activity = open(ApplyStoreStatusActivity.class, intent);
        activity.findViewById(R.id.tv_refresh).performClick();
        // Passing the current toast makes the wait ignore the login toast and return only the
        // reply to the refresh.
        String toast = toastAfter(ShadowToast.getTextOfLatestToast());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // A pending application must keep the user on this screen, so no next screen may be
        // queued.
        assertEquals("a pending application counted as approved", null, next);
        assertEquals("等待审批", toast);
    }

    @Test
    public void logInOnAnotherDeviceForcesALogout() throws Exception {
        // This device still holds u1's earlier token; the stand-in knows only the newer one.
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        // The token is written directly, with no login, so the first request from the screen
        // carries a token the server does not accept.
        PreferenceUtils.setPrefString(context, "token", "an-old-token");
        JoinStoreModeActivity activity = open(JoinStoreModeActivity.class, new Intent(context, JoinStoreModeActivity.class));
        // Waits for a dialog that has the confirm button, since a different dialog may appear
        // first.
        assertTrue("no logout dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_button1) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号在其它设备登录，请重新登录", ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        dialog.findViewById(R.id.tv_button1).performClick();
        // Confirming the dialog must open the login home screen and clear the saved token.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", PreferenceUtils.getPrefString(context, "token", ""));
    }

    @Test
    public void logOutFromTheJoinStoreScreen() throws Exception {
        logIn("13800000004", "guide004");
        JoinStoreModeActivity activity = open(JoinStoreModeActivity.class, new Intent(context, JoinStoreModeActivity.class));
        activity.findViewById(R.id.tv_out).performClick();
        // Read without waiting because tapping log out shows the confirm dialog at once; its
        // second button confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_button2).performClick();
        assertEquals("", PreferenceUtils.getPrefString(context, "token", ""));
    }

    @Test
    public void aStoppedServiceAndAnExpiredAccountForceALogout() throws Exception {
        // This account logs in but its merchant service is stopped, so a dialog with only a title
        // is expected rather than a usable main screen.
        logIn("13800000005", "guide005");
        assertTrue("no service-stopped dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_title) != null));
        assertEquals("商家服务已停止，请联系管理员",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_title)).getText().toString());

        // A second account, whose login ends in an expiry dialog, is tried in the same test; its
        // check relies on the token being empty afterwards.
        LoginActivity activity = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(activity, R.id.phone, "13800000003");
        type(activity, R.id.password, "guide003");
        activity.findViewById(R.id.login).performClick();
        assertTrue("no expiry dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn) != null));
        assertEquals("", PreferenceUtils.getPrefString(context, "token", ""));
    }

    /** What the stand-in holds. */
    private static Data data() throws Exception {
        // Reads the private field named data from the server's endpoints object by reflection, so
        // renaming that field breaks every test that uses data or field.
        Field f = BackendServer.endpoints().getClass().getDeclaredField("data");
        f.setAccessible(true);
        return (Data) f.get(BackendServer.endpoints());
    }

    private static Object field(String table, String key, Object value, String name) throws Exception {
        // Takes the row that first returns for the given key and value and reads one column; if no
        // row matches, the get call fails with a NullPointerException.
        return data().first(table, key, value).get(name);
    }

    @Test
    public void theTaskCentreListsTheTasksAndTheGoldIsReceived() throws Exception {
        logIn("13800000001", "guide001");
        TaskActivity tasks = open(TaskActivity.class, new Intent(context, TaskActivity.class));
        ListView list = tasks.findViewById(R.id.mListView);
        // The seeded data holds five tasks for this user; the wait also covers the adapter filling
        // in after the reply.
        assertTrue("no tasks listed", waitFor(() -> list.getAdapter().getCount() == 5));
        assertEquals("260", ((TextView) tasks.findViewById(R.id.tv_gold)).getText().toString());
        assertEquals("11", ((TextView) tasks.findViewById(R.id.tv_complete_task_gold)).getText().toString());
        TextView completeData = list.getAdapter().getView(4, null, list).findViewById(R.id.tv_gold_num);
        // Row 4 is the task whose gold label this test knows; tapping its label opens the customer
        // info screen.
        assertEquals("+8金币", completeData.getText().toString());
        completeData.performClick();
        assertEquals(ImprovedCustomerInfoActivity.class.getName(), nextActivity(tasks).getComponent().getClassName());

        tasks.findViewById(R.id.tv_receive).performClick();
        // Receiving adds the gold waiting to be received to the stored total: 260 plus 11 gives
        // 271, read straight from the user's record on the server.
        assertTrue(waitFor(() -> "271".equals(String.valueOf(field("guides", "userId", "u1", "gold")))));
        TaskActivity again = open(TaskActivity.class, new Intent(context, TaskActivity.class));
        // A fresh TaskActivity reloads from the server, so the new total and the hidden receive
        // bar show that the claim was stored.
        assertTrue(waitFor(() -> "271".equals(((TextView) again.findViewById(R.id.tv_gold)).getText().toString())));
        assertEquals(View.GONE, again.findViewById(R.id.mRelativeLayout_receiver).getVisibility());
    }

    @Test
    public void messagesAreReadAndACompanyNoticeOpensWithItsText() throws Exception {
        logIn("13800000001", "guide001");
        NotificationActivity messages = open(NotificationActivity.class, new Intent(context, NotificationActivity.class));
        // Searched from the decor view, not from the activity's content view, and the views
        // clicked below are found the same way.
        TextView badge = messages.getWindow().getDecorView().findViewById(R.id.tv_company_notification_number);
        assertTrue("no unread notice counted", waitFor(() -> "1".equals(badge.getText().toString())));
        // the messages without the notices (and the header row)
        assertTrue("messages not listed", waitFor(() -> ((ListView) messages.findViewById(R.id.swipe_target)).getAdapter().getCount() == 2));
        messages.getWindow().getDecorView().findViewById(R.id.tv_all_read).performClick();
        // Marking all as read is checked on the server's record for m1 and not on the screen,
        // since the list view does not show the status field.
        assertTrue("not all read", waitFor(() -> "6".equals(field("notifications", "id", "m1", "msgStatus"))));
        messages.getWindow().getDecorView().findViewById(R.id.mRelativeLayout_company).performClick();
        CompanyNotificationListActivity notices = open(CompanyNotificationListActivity.class, nextActivity(messages));
        ListView list = notices.findViewById(R.id.swipe_target);
        // The notice list has its own two entries; the first row opens n2, so the server's order
        // decides which notice is shown.
        assertTrue("the notices aren't listed", waitFor(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(null, 0, 0);
        Intent detail = nextActivity(notices);
        assertEquals("n2", detail.getStringExtra("noticeId"));

        CompanyNotificationDetailActivity page = open(CompanyNotificationDetailActivity.class, detail);
        // Opening the detail screen alone must change m3's status on the server; no click is
        // needed.
        assertTrue("not marked read", waitFor(() -> "6".equals(field("notifications", "id", "m3", "msgStatus"))));
        X5WebView web = page.findViewById(R.id.webView);
        String url = Shadows.shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
        // Fetches the page the web view was given over plain HTTP and checks its body text,
        // because Robolectric's WebView does not render pages.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("元旦三天假期排班已发布"));
        }
    }

    @Test
    public void anOpenedPushIsMarkedRead() throws Exception {
        logIn("13800000001", "guide001");
        Map<String, Object> message = data().first("notifications", "id", "m1");
        // m1's status is set back first, so the later change can only come from opening the push
        // and not from an earlier test.
        message.put("msgStatus", "1");
        NotificationMessage push = new NotificationMessage();
        push.msgId = "20000001";
        // The extras are JSON naming the business type, record id and title that the push handling
        // reads.
        push.notificationExtras = "{\"bizType\":\"ORDER\",\"id\":\"o1\",\"bizTitle\":\"新订单\"}";
        // Opening the notification runs the app's push handling as if the user had tapped it; the
        // wait then watches the message's status.
        JPushInterface.openNotification(context, push);
        assertTrue("the push isn't marked read", waitFor(() -> "6".equals(message.get("msgStatus"))));
    }

    @Test
    public void aGuideWithoutStoredPushSwitchesLogsInWithoutAStrayToast() throws Exception {
        logIn("13800000004", "guide004");
        // Settling before reading the toast makes sure any toast the push-switch request would
        // cause has already appeared.
        Backend.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // When the server stored no push settings for this guide, login saves Y under this key and
        // shows no error toast.
        assertEquals("Y", PreferenceUtils.getPrefString(context, "news_push", ""));
    }

    @Test
    public void aSecondWrongPasswordOffersToRecoverIt() throws Exception {
        LoginActivity activity = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        type(activity, R.id.phone, "13800000001");
        type(activity, R.id.password, "wrong001");
        activity.findViewById(R.id.login).performClick();
        Backend.settle();
        // The first wrong password may show a dialog, but not one with a second button, so it must
        // not yet offer recovery.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2) == null);
        // The second failure in the same screen offers recovery; its second button opens
        // ForgetPasswordActivity.
        activity.findViewById(R.id.login).performClick();
        assertTrue("no recover dialog", waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("密码错误，是否找回密码？", ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        dialog.findViewById(R.id.tv_button2).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), nextActivity(activity).getComponent().getClassName());
    }

    @Test
    public void anUpgradeIsOfferedAndItsDownloadStarts() throws Exception {
        logIn("13800000001", "guide001");
        open(MainActivity.class, new Intent(context, MainActivity.class));
        // MainActivity checks the server for a newer version, and the app's version was set to 1.0
        // in setUp.
        assertTrue("no upgrade offered; last toast: " + ShadowToast.getTextOfLatestToast(), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        // Tapping upgrade replaces the offer with a dialog holding a progress bar, which is how
        // the test sees that the download began.
        assertNotNull("no download started", download.findViewById(R.id.roundProgressBar));
        // the download dialog closes when the file has arrived (the placeholder isn't installed)
        assertTrue("the download didn't finish", waitFor(() -> !download.isShowing()));
    }

    @Test
    public void aFailedUpgradeDownloadClosesItsDialog() throws Exception {
        // A bare FragmentActivity is enough to host the dialog; the upgrade dialog is built
        // directly from DialogUtils with a file the server does not have.
        FragmentActivity host = open(FragmentActivity.class, null);
        Dialog offer = DialogUtils.appUpgrade(host, host, "修复问题", "http://img.shop.example:8889/files/apk/missing.apk");
        offer.show();
        offer.findViewById(R.id.tv_upgrade).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue("the download dialog stays after a failed download", waitFor(() -> !download.isShowing()));
        // After the failure no newer dialog may appear; a newer one would mean the optional
        // upgrade was turned into a forced one.
        assertTrue("the optional upgrade became forced", ShadowDialog.getLatestDialog() == download);
    }

    @Test
    public void theHomeCardStripListsEachCategoryOnce() throws Exception {
        logIn("13800000001", "guide001");
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.rb_my).performClick();
        // Switching to another tab and back shows the home fragment again, which is where repeated
        // categories could appear.
        main.findViewById(R.id.rb_homePager).performClick();
        Backend.settle();
        MainPageFragment home = null;
        // Keeps the last MainPageFragment found; if there is none, home stays null and the next
        // line throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPageFragment) home = (MainPageFragment) f;
        }
        ((SwipeToLoadLayout) home.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        Backend.settle();
        // The seeded data has five card categories, so any category listed twice makes the count
        // higher than five.
        assertEquals(5, ((android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theHomePageRefreshesWithoutAnError() throws Exception {
        logIn("13800000001", "guide001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPageFragment home = new MainPageFragment();
        // commitNow adds the fragment at once, so its view exists on the next line; it is hosted
        // outside MainActivity, without MainActivity's own requests.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Backend.settle();
        // Toasts left from the login and from the first load are cleared, so the count below
        // covers only the refresh.
        ShadowToast.reset();
        SwipeToLoadLayout refresh = home.getView().findViewById(R.id.swipeToLoadLayout);
        refresh.setRefreshing(true);
        Backend.settle();
        assertEquals("a request failed", 0, ShadowToast.shownToastCount());
        // The refresh must end, stopping the spinner, and fill the topic list without any toast,
        // since these screens report failed requests as toasts.
        assertFalse(refresh.isRefreshing());
        assertTrue("no topics", ((android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
    }
}
