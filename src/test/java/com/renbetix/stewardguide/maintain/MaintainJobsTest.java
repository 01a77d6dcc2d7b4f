/*
 * Robolectric tests that drive the app's maintain, coupon, greeting card, target project and tool
 * box screens through their real activities, fragments and dialogs, then check what they show or
 * write against the rows held by the backend's Data. Backend is started once for the class, and
 * before each test the login screen is filled in and submitted until a token and the user id u1
 * are stored. Each test opens screens through open(), which records them so the @After step can
 * unregister them from EventBus. Private screen fields are read by reflection, and sticky events
 * are built from key/value pairs. Waits poll through Backend.await. The backend's rows live for
 * the whole class, so tests mostly count rows before acting and expect that count plus one, and
 * tests that edit a row put it back in a finally block.
 */
package com.renbetix.stewardguide.maintain;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.maintain.activity.GoodsOrderDetailVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardHistoryActivity;
import com.renbetix.stewardguide.maintain.activity.MaintainActivity;
import com.renbetix.stewardguide.maintain.activity.MakeGreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.OrderVisitActivity;
import com.renbetix.stewardguide.maintain.activity.SellVisitActivity;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardClassifyEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.maintain.entity.QueryPortListScreenParams;
import com.renbetix.stewardguide.maintain.fragment.MaintainClientFragment;
import com.renbetix.stewardguide.maintain.fragment.MaintainRecordFragment;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.entity.VisitCountEntity;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.customer.activity.MobilePhoneContentActivity;
import com.renbetix.stewardguide.targetProject.activtiy.AddWeChatActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ApplyCustomerMobileActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectCenterActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectDetailActivity;
import com.renbetix.stewardguide.targetProject.activtiy.PushContentActivity;
import com.renbetix.stewardguide.targetProject.entity.ProjectCenterEntity;
import com.renbetix.stewardguide.targetProject.entity.ProjectTargetEntity;
import com.renbetix.stewardguide.views.ProjectDetailGalleryViewAuto;
import com.renbetix.stewardguide.targetProject.adapter.ProjectCustomerListAdapter;
import com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity;
import com.renbetix.stewardguide.ticket.activity.CustomerTicketListActivity;
import com.renbetix.stewardguide.ticket.activity.DiscountCouponActivity;
import com.renbetix.stewardguide.ticket.activity.TicketGiftActivity;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.fragment.DiscountCouponFragment;
import com.renbetix.stewardguide.ticket.fragment.UnusedTicketGiftFragment;
import com.renbetix.stewardguide.ticket.activity.MarketingTicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.entity.CustomerTicketCount;
import com.renbetix.stewardguide.ticket.fragment.CustomerTicketListFragment;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketRecordActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketSuccessActivity;
import com.renbetix.stewardguide.ticket.adapter.MarketingTicketCustomerEntity;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxGreetingCardFragment;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxGoodsFragment;
import com.renbetix.stewardguide.toolBox.fragment.TalkListFragment;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxTalkFragment;
import com.renbetix.stewardguide.weChatCard.entity.TWeixinTraceEntity;
import com.renbetix.stewardguide.customer.entity.FixedPersonVO;
import com.renbetix.stewardguide.system.utils.OrderUtils;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.toolBox.utils.ToolBoxUtils;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Data;
import stub.backend.Endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The maintain part's jobs (maintain hub lists, after-sale visits, greeting cards, coupons, target
 * projects, the tool box) through the app's own screens against the backend stand-in, logged in as
 * guide u1 (13800000001) of store s1.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainJobsTest {

    /** The screens a test opened; they stop hearing events after it (a later test's "081" would reload them). */
    private final List<Activity> opened = new java.util.ArrayList<>();

    /**
     * Runs after each test: Backend.settle() comes first, then every screen in `opened` is
     * unregistered from the default EventBus. JUnit 4 makes a new instance for each test method,
     * so `opened` holds only the screens of the test that just ran.
     */
    @After
    public void settle() {
        Backend.settle();
        for (Activity a : opened) org.greenrobot.eventbus.EventBus.getDefault().unregister(a);
    }


    /**
     * The Robolectric application context, set in logIn before any screen is opened; open() and
     * the preference reads use it.
     */
    private Context context;

    /**
     * Static and run once for the class, so the backend's rows and anything a test changes in them
     * (closed visits, new records, claimed customers) carry over into later tests.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void logIn() {
        // Must be assigned before open() is called below, because open() passes it to
        // Intent.setClass.
        context = RuntimeEnvironment.getApplication();
        // Granted on the shadow application before the login screen exists, so a permission check
        // made while that screen is created already sees it as granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceUtils.setPrefString(context, "N", "Y");
        // Robolectric's package info for the app may have no version name; it is filled in only
        // when null, so a version that is already set is left unchanged.
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.versionName == null) {
            info.versionName = "1.0";
            info.versionCode = 1;
        }
        // Goes through the real login screen rather than writing preferences directly, so the
        // token and user id come from the backend's login reply.
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("guide001");
        login.findViewById(R.id.login).performClick();
        // Login is asynchronous, so this polls until both a non-empty token and the user id u1 are
        // stored. With "" as the default, a missing token reads as length 0, not null.
        Backend.await(() -> PreferenceUtils.getPrefString(context, "token", "").length() > 0
                && "u1".equals(PreferenceUtils.getPrefString(context, "user_id", "")));
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent becomes an empty one, and setClass then points any intent, including one
        // returned by nextStarted with its extras, at cls.
        if (intent == null) intent = new Intent();
        intent.setClass(context, cls);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        opened.add(activity);
        return activity;
    }

    /**
     * Reads the private field "data" of the Endpoints instance returned by
     * BackendServer.endpoints(). This is how tests count rows and edit the ones the backend
     * answers from.
     */
    private static Data data() {
        try {
            java.lang.reflect.Field field = Endpoints.class.getDeclaredField("data");
            field.setAccessible(true);
            return (Data) field.get(BackendServer.endpoints());
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so callers need no throws clause
            // and a renamed field fails the test directly.
            throw new AssertionError(e);
        }
    }

    /** A screen's own field (its list or filter), as the screen holds it. */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) {
        // getDeclaredField looks only at the runtime class of owner, so a field declared in a
        // superclass is not found and ends in the AssertionError below.
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked. A wrong T fails only where the caller uses the value, with a
            // ClassCastException.
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int size(Object owner, String name) {
        // Throws NullPointerException if the screen has not yet created that list field.
        return MaintainJobsTest.<List<?>>field(owner, name).size();
    }

    /**
     * Pairs kv as key, value, key, value. For example, ("003", "mainType", "2", "titleText",
     * "休眠激活") yields an Event with code "003" and the map {mainType=2, titleText=休眠激活}. An odd
     * count of kv fails with ArrayIndexOutOfBoundsException, and a non-String key fails with
     * ClassCastException. The event is sticky, so it must be sent before the screen that reads it
     * is opened.
     */
    private static void sticky(String code, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        EventBusUtil.sendStickyEvent(new Event<>(code, map));
    }

    private static int count(ListView view) {
        // A list with no adapter yet counts as 0, so it can be polled before the screen has
        // attached its adapter.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** Backend.await, telling the screen's state when the reply never came. */
    private static void await(java.util.function.BooleanSupplier done, java.util.function.Supplier<String> state) {
        try {
            Backend.await(done);
        } catch (AssertionError e) {
            // Replaces the timeout error with one that adds the screen's state and the text of the
            // latest toast. Only the message is kept, not the original error as a cause.
            throw new AssertionError(e.getMessage() + ": " + state.get() + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** The next screen of that class the activity starts (others, like the login's home, are passed over). */
    private static Intent nextStarted(Activity activity, Class<?> cls) {
        // A one-element array, because the lambda can only capture an effectively final local.
        Intent[] next = new Intent[1];
        // await asks once more after the loop, so the intent found is kept
        Backend.await(() -> {
            // Drains the shadow's queue of started intents. Intents of other classes are taken off
            // and dropped, and draining stops at the first match, so intents started after it stay
            // queued for a later call.
            for (Intent i; next[0] == null && (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                // Compares the class name of the intent's component. An intent with no component
                // would throw NullPointerException here.
                if (cls.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The hub lists the guide's upcoming special days, nearest first, and the card categories. */
    @Test
    public void hubListsUpcomingDaysAndCardCategories() {
        // A null intent is allowed here, because open() supplies an empty one.
        FragmentActivity hub = open(MaintainActivity.class, null);
        MaintainClientFragment fragment = null;
        // If several MaintainClientFragment instances are attached, the loop keeps the last one.
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaintainClientFragment) fragment = (MaintainClientFragment) f;
        }
        assertNotNull(fragment);
        MaintainClientFragment hubList = fragment;
        // The expected count is every specialDays row for guide u1, so the hub is expected to list
        // them all.
        int days = data().where("specialDays", "guideId", "u1").size();
        // Waits for both the days list and the card categories, and on timeout reports both sizes.
        await(() -> size(hubList, "list") == days && size(hubList, "greetingList") > 0, () -> size(hubList, "list") + " days, " + size(hubList, "greetingList") + " categories");
        List<BirthdayCustomerEntity> list = field(hubList, "list");
        // Checks only neighbouring pairs for non-decreasing days. For example, days 2, 5, 5, 9
        // pass, while 5, 2 fails at i = 1.
        for (int i = 1; i < list.size(); i++) assertTrue(list.get(i - 1).getDays() <= list.get(i).getDays());
    }

    /** The birthday list filtered by type (生日) shows only birthdays. */
    @Test
    public void birthdayListFiltersByType() {
        BirthdayCustomerListActivity screen = open(BirthdayCustomerListActivity.class, null);
        int all = data().where("specialDays", "guideId", "u1").size();
        // The full list is awaited first, so the later wait measures the reply to the filtered
        // request rather than the first load.
        Backend.await(() -> size(screen, "list") == all);
        // Changes the screen's own filter object in place, so the request quickScreen() sends next
        // carries dateType "1".
        QueryPortListScreenParams params = field(screen, "portListScreenParams");
        params.setDateType("1");
        screen.quickScreen();
        int birthdays = data().where("specialDays", "guideId", "u1", "dateType", "1").size();
        Backend.await(() -> size(screen, "list") == birthdays);
        for (Object row : MaintainJobsTest.<List<?>>field(screen, "list")) {
            assertEquals(1, ((BirthdayCustomerEntity) row).getDateType());
        }
    }

    /** Dormant customers fall into the 30/60/90-day lists by their last purchase. */
    @Test
    public void dormantCustomersByDaysWithoutPurchase() {
        // The sticky event is sent before the screen opens, so it can pick up the sticky event
        // when it is created.
        sticky("003", "mainType", "2", "titleText", "休眠激活");
        SellVisitActivity screen = open(SellVisitActivity.class, null);
        ListView l60 = screen.findViewById(R.id.mListView_60), l90 = screen.findViewById(R.id.mListView_90);
        // The expected counts (one row in the 60-day list, one in the 90-day list, none in the
        // 30-day list) come from the backend's rows.
        Backend.await(() -> count(l60) == 1 && count(l90) == 1);
        assertEquals(0, count(screen.findViewById(R.id.mListView_30)));
    }

    /** The after-sale visit list, then a visit and a card sent to two made-up customers recorded through the tool box's completion step. */
    @Test
    public void afterSaleVisitListAndRecordsOfAVisitAndACard() {
        // The screen is handed an empty VisitCountEntity through sticky event "079" before it
        // opens.
        sticky("079", "bean", new VisitCountEntity());
        OrderVisitActivity screen = open(OrderVisitActivity.class, null);
        int open = 0;
        // Counts the open visits: guide u1's saleVisits rows at visitStatus 1 whose dealFlag is
        // not "3". Calling "3".equals(...) makes a missing dealFlag count as open.
        for (Map<String, Object> v : data().where("saleVisits", "guideId", "u1", "visitStatus", 1)) {
            if (!"3".equals(v.get("dealFlag"))) open++;
        }
        // Copies the count into an effectively final local for the lambdas below.
        int before = open;
        // At least one open visit is needed, because row 0 of the list is used next.
        assertTrue(before > 0);
        Backend.await(() -> size(screen, "list") == before);
        OrderVisitVO row = MaintainJobsTest.<List<OrderVisitVO>>field(screen, "list").get(0);

        // Maintain type 1 with content type 1 is what the record dialog receives for this visit.
        ToolBoxEntity entity = new ToolBoxEntity();
        entity.setToolBoxMaintainType(1);
        entity.setToolBoxContentType(1);
        // The customer's contact records are counted before the dialog, so the later check expects
        // exactly one more.
        int logged = data().where("contactRecords", "customerId", row.getCustomerId()).size();
        // what the talk tab leaves for a visit's script sent on WeChat
        OrderUtils.saveMaintainsShareData(row.getUserPhone(), null, "衣服穿着还合适吗？", "1", "售后回访", row.getVisitStatusTitle(), "", row.getVisitStatus() + "", "weChart", row.getCustomerId(), "1", "");
        // The dialog's entity carries the visit row's cid, customer id, sale visit id (as bizId)
        // and stage, so the confirmation can close that visit.
        entity.setCid(row.getCid());
        entity.setCustomerId(row.getCustomerId());
        entity.setBizId(row.getSaleVisitId());
        entity.setVisitStatus(row.getVisitStatus());
        new ToolBoxUtils().showRecordDialog(screen, null, entity, true);
        // ShadowDialog returns the dialog most recently shown, which here is the one
        // showRecordDialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.tv_button2).performClick();
        // Waits until the backend marks this visit as dealt with (dealFlag "3"); on timeout it
        // prints the contentSends rows.
        await(() -> "3".equals(data().first("saleVisits", "saleVisitId", row.getSaleVisitId(), "visitStatus", 1).get("dealFlag")), () -> data().where("contentSends").toString());
        // the confirmation's event "070" reloads the list, without the visit just done
        Backend.await(() -> size(screen, "list") == before - 1);
        // and the customer's maintenance log (000066) now holds the record
        assertEquals(logged + 1, data().where("contactRecords", "customerId", row.getCustomerId()).size());
        // the customer detail's "维护记录" tab lists it
        awaitRecords(row.getCustomerId(), logged + 1);

        // a card sent to two customers leaves one record a customer; confirmed, each customer's log lists it
        List<FixedPersonVO> two = new com.google.gson.Gson().fromJson("[{\"customerId\":\"mx1\"},{\"customerId\":\"mx2\"}]",
                new com.google.gson.reflect.TypeToken<List<FixedPersonVO>>() {}.getType());
        // The send is saved for two customers with no phone number, and the card entity then names
        // only the special day sd3 as its bizId.
        OrderUtils.saveMaintainsShareData("", two, "新年快乐，万事如意！", "", "心意卡", "新年快乐", "", "", "weChart", "", "1", "");
        ToolBoxEntity card = new ToolBoxEntity();
        card.setToolBoxMaintainType(2);
        card.setToolBoxContentType(1);
        card.setBizId("sd3");
        new ToolBoxUtils().showRecordDialog(screen, null, card, true);
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_button2).performClick();
        // Each of the two customers is expected to have exactly one record.
        awaitRecords("mx1", 1);
        awaitRecords("mx2", 1);
    }

    /** The customer detail's "维护记录" tab for the customer, once it lists n records. */
    private void awaitRecords(String customerId, int n) {
        // The tab is built by hand with only a customerId argument, as the customer detail would
        // build it.
        MaintainRecordFragment tab = new MaintainRecordFragment();
        Bundle args = new Bundle();
        args.putString("customerId", customerId);
        tab.setArguments(args);
        // A fresh MaintainActivity is used as the host, and each call opens another one, which is
        // also recorded in `opened`.
        FragmentActivity host = open(MaintainActivity.class, null);
        // commitNow attaches the fragment synchronously, so it has its view before the visibility
        // hint below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The visible hint is what starts the tab's load, as a pager does for its current page.
        tab.setUserVisibleHint(true);
        await(() -> size(tab, "list") == n, () -> customerId + ": " + size(tab, "list") + " records");
    }

    /** A visit's progress shows each of its stages. */
    @Test
    public void visitProgressShowsTheStages() {
        // The bean passed with the event is a visit at stage 2 with dealFlag "1".
        OrderVisitVO visit = new OrderVisitVO();
        visit.setDealFlag("1");
        visit.setVisitStatus(2);
        visit.setVisitStatusTitle("收货关怀");
        // Order id, sale visit id and bean all go through sticky event "022", which must be sent
        // before the screen opens.
        sticky("022", "orderId", "o2", "saleVisitId", "sv1", "bean", visit);
        GoodsOrderDetailVisitDetailActivity screen = open(GoodsOrderDetailVisitDetailActivity.class, null);
        // One saleVisits row exists for each stage of sv1, so the row count is the number of
        // stages expected on screen.
        int stages = data().where("saleVisits", "saleVisitId", "sv1").size();
        Backend.await(() -> size(screen, "list") == stages);
    }

    /** Greeting cards: the birthday templates, making and sending one, and the history that shows it. */
    @Test
    public void greetingCardTemplatesMakeAndHistory() {
        // Template type "0" is used for both the sticky event and the expected count below.
        sticky("004", "type", "0", "titleText", "生日祝福");
        GreetingCardActivity templates = open(GreetingCardActivity.class, null);
        int birthday = data().where("greetingCards", "type", "0").size();
        await(() -> size(templates, "list") == birthday, () -> size(templates, "list") + " templates");
        // The first template shown is the one made and sent next.
        GreetingCardEntity card = MaintainJobsTest.<List<GreetingCardEntity>>field(templates, "list").get(0);

        // Guide u1's greeting card records are counted before sending.
        int sent = data().where("greetingCardRecords", "guideId", "u1").size();
        // The template entity and customer c1 reach the make screen through sticky event "005".
        sticky("005", "entity", card, "customerId", "c1");
        MakeGreetingCardActivity make = open(MakeGreetingCardActivity.class, null);
        // The title bar's right button sends the card.
        make.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> data().where("greetingCardRecords", "guideId", "u1").size() == sent + 1);
        // Reads index `sent`, the position just past the records counted before the send, and
        // checks its customer and template id.
        Map<String, Object> saved = data().where("greetingCardRecords", "guideId", "u1").get(sent);
        assertEquals("c1", saved.get("customerId"));
        assertEquals(card.getId(), saved.get("templateId"));

        // An empty type is passed, and the history is then expected to list all of the guide's
        // records.
        sticky("007", "type", "");
        GreetingCardHistoryActivity history = open(GreetingCardHistoryActivity.class, null);
        Backend.await(() -> size(history, "list") == sent + 1);
    }

    /** The tool box as its caller opens it for a customer (maintain type 4: 撩客). */
    private ToolBoxDialog toolBox() {
        // The dialog's caller is played by a MaintainActivity, and the entity goes in under
        // "paramsEntity", as in showTab and awaitRecords.
        FragmentActivity host = open(MaintainActivity.class, null);
        ToolBoxEntity entity = new ToolBoxEntity();
        entity.setToolBoxMaintainType(4);
        entity.setCustomerId("c1");
        ToolBoxDialog dialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("paramsEntity", entity);
        dialog.setArguments(bundle);
        // showDialog is asynchronous to the fragment manager, so callers wait on isAdded() before
        // looking at its pages.
        dialog.showDialog(dialog, host.getSupportFragmentManager());
        return dialog;
    }

    /** The tool box's page of that class, once it holds n rows in its list field. */
    private static <T extends Fragment> T awaitPage(FragmentManager pages, Class<T> cls, String field, int n) {
        // Refilled on every poll (cleared first), so only pages matching at the last check are
        // returned.
        List<T> found = new java.util.ArrayList<>();
        await(() -> {
            found.clear();
            // Several pages of the same class may be attached; only those whose list field holds
            // exactly n rows count.
            for (Fragment f : pages.getFragments()) if (cls.isInstance(f) && size(f, field) == n) found.add(cls.cast(f));
            return !found.isEmpty();
        }, () -> pages.getFragments().toString());
        return found.get(0);
    }

    /** The tool box's card tab loads every card category and opens on the one asked for 撩客 ("2"). */
    @Test
    public void toolBoxOpensOnTheCardCategoryAsked() {
        ToolBoxDialog dialog = toolBox();
        Backend.await(dialog::isAdded);
        // The card page is expected to hold one category for each greetingCardTypes row.
        ToolBoxGreetingCardFragment cards = awaitPage(dialog.getChildFragmentManager(), ToolBoxGreetingCardFragment.class, "classifyList", data().table("greetingCardTypes").size());
        // The pager's current item is an index into classifyList, so the category shown is the one
        // at that position.
        int shown = MaintainJobsTest.<android.support.v4.view.ViewPager>field(cards, "mViewPager").getCurrentItem();
        assertEquals("2", MaintainJobsTest.<List<GreetingCardClassifyEntity>>field(cards, "classifyList").get(shown).getType());
    }

    /** The tool box's 话术 tab lists the script types, the first type's scripts under it. */
    @Test
    public void toolBoxTalkTabListsScripts() {
        ToolBoxDialog dialog = toolBox();
        Backend.await(dialog::isAdded);
        // The call with (7, 4) is made before ToolBoxTalkFragment is looked for below.
        dialog.onItemClick(7, 4);
        // The talk page is expected to hold one tab for each chatWordTypes row of retailer r1.
        ToolBoxTalkFragment talk = awaitPage(dialog.getChildFragmentManager(), ToolBoxTalkFragment.class, "tabList", data().where("chatWordTypes", "retailerId", "r1").size());
        // The script lists are children of the talk page, so their fragment manager is searched,
        // not the dialog's. The list for type ct1 is expected.
        awaitPage(talk.getChildFragmentManager(), TalkListFragment.class, "list", data().where("chatWords", "typeId", "ct1").size());
    }

    /** A lazy tab hosted in a screen as its pager would: added, then made visible. */
    private <T extends Fragment> T showTab(T tab, ToolBoxEntity entity) {
        // Only the tool box entity is passed, under "paramsEntity"; the tab reads nothing else
        // from its arguments here.
        Bundle args = new Bundle();
        args.putSerializable("paramsEntity", entity);
        tab.setArguments(args);
        FragmentActivity host = open(MaintainActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    /** The tool box's hot goods tab lists the store's goods on sale, best sellers first. */
    @Test
    public void toolBoxHotGoods() {
        ToolBoxEntity entity = new ToolBoxEntity();
        entity.setToolBoxMaintainType(4);
        ToolBoxGoodsFragment tab = showTab(new ToolBoxGoodsFragment(), entity);
        // Counts store s1's goods with status "1".
        int onSale = data().where("goods", "storeId", "s1", "goodsStatus", "1").size();
        // The tab's first load is expected to hold at most 10 goods. For example, with 14 on sale
        // it waits for 10, and with 6 it waits for 6.
        await(() -> size(tab, "list") == Math.min(onSale, 10), () -> size(tab, "list") + " goods");
        List<GoodsVO> goods = field(tab, "list");
        for (int i = 1; i < goods.size(); i++) {
            // allSaledNum is a String; a null or non-numeric value fails here with
            // NumberFormatException rather than an assertion.
            assertTrue(Long.parseLong(goods.get(i - 1).getAllSaledNum()) >= Long.parseLong(goods.get(i).getAllSaledNum()));
        }
    }

    /** The tool box's talk tab for an after-sale visit lists the scripts of the visit's stage. */
    @Test
    public void toolBoxVisitTalkScripts() {
        ToolBoxEntity entity = new ToolBoxEntity();
        entity.setToolBoxMaintainType(1);
        entity.setVisitStatus(2);
        TalkListFragment tab = showTab(new TalkListFragment(), entity);
        // The visit stage is an int on the entity but a String ("2") in the visitTalkWords rows,
        // alongside subTypeId "-1".
        int scripts = data().where("visitTalkWords", "subTypeId", "-1", "visitStatus", "2").size();
        await(() -> size(tab, "list") == scripts, () -> size(tab, "list") + " scripts");
    }

    /** The coupon center shows the usable coupons, the gift packs and the customers holding coupons. */
    @Test
    public void couponCenter() {
        TicketCenterActivity screen = open(TicketCenterActivity.class, null);
        // Waits for two usable coupons, one gift pack and a holders count that is no longer null;
        // the count is compared as the String "2".
        Backend.await(() -> size(screen, "list") == 2 && size(screen, "tpList") == 1 && field(screen, "count") != null);
        assertEquals("2", field(screen, "count"));

        // a coupon sent with no customer type (the row allows it): its button shares it
        Map<String, Object> t1 = data().first("tickets", "ticketId", "t1");
        // remove returns the old value so the finally block can put it back for the tests that
        // follow.
        Object custType = t1.remove("custType");
        try {
            // A second screen is opened so its reply is built from the edited row.
            TicketCenterActivity bare = open(TicketCenterActivity.class, null);
            Backend.await(() -> size(bare, "list") == 2);
            List<TTicketInfoVO> coupons = field(bare, "list");
            // Finds which of the two rows is t1, since their order is not fixed here.
            int row = "t1".equals(coupons.get(0).getTicketId()) ? 0 : 1;
            ListView rows = bare.findViewById(R.id.mListView);
            // The row view is built straight from the adapter, without layout, and its button is
            // clicked. The test passes as long as this click does not throw.
            rows.getAdapter().getView(row, null, rows).findViewById(R.id.tv_affirm).performClick();
        } finally {
            t1.put("custType", custType);
        }
    }

    /** The fragment of that class the screen shows, once its list holds n rows. */
    private static void awaitTab(FragmentActivity screen, Class<?> cls, int n) {
        // Passes as soon as any attached fragment of class cls holds n rows; on timeout it prints
        // the attached fragments.
        await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && size(f, "list") == n) return true;
            }
            return false;
        }, () -> screen.getSupportFragmentManager().getFragments().toString());
    }

    /** "查看全部" of the coupon center: the counts by status, then the usable coupons; likewise the gift packs, each tab its own. */
    @Test
    public void allCouponsAndGiftPacksFromTheCenter() {
        TicketCenterActivity center = open(TicketCenterActivity.class, null);
        Backend.await(() -> size(center, "list") == 2);
        center.findViewById(R.id.tv_all_ticket).performClick();
        // The coupon screen is not started by Robolectric; its intent is taken from the queue and
        // opened with open() below, so its extras reach it.
        Intent coupons = nextStarted(center, DiscountCouponActivity.class);
        // The counts by status travel as the Serializable extra "ticketCount".
        assertEquals("2", ((TicketCountVO) coupons.getSerializableExtra("ticketCount")).getUsable());
        awaitTab(open(DiscountCouponActivity.class, coupons), DiscountCouponFragment.class, 2);

        center.findViewById(R.id.tv_all_ticket_gift).performClick();
        Intent gifts = nextStarted(center, TicketGiftActivity.class);
        assertEquals("1", ((TicketCountVO) gifts.getSerializableExtra("ticketGiftCount")).getValidCount());
        TicketGiftActivity giftScreen = open(TicketGiftActivity.class, gifts);
        // Only the first gift tab (unused packs) is awaited before its rows are read.
        awaitTab(giftScreen, UnusedTicketGiftFragment.class, 1);
        for (Fragment f : giftScreen.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof UnusedTicketGiftFragment)) continue;
            android.support.v7.widget.RecyclerView rows = field(f, "recyclerView");
            // A holder is created and bound for position 0 directly, so the row's text can be read
            // without measuring the RecyclerView.
            android.support.v7.widget.RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
            rows.getAdapter().bindViewHolder(row, 0);
            assertEquals("8 人已购，剩余42个礼包", ((TextView) row.itemView.findViewById(R.id.tv_ticket_number)).getText().toString());
        }
        // the second tab (outCount) lists only the ended packs, the third (offCount) only those not yet begun
        TicketCountVO counts = (TicketCountVO) gifts.getSerializableExtra("ticketGiftCount");
        // Each entry holds the tab's "type" argument, the id expected first in its list, and the
        // count from the extras that its list size must match.
        String[][] tabs = {{"2", "tp2", counts.getOutCount()}, {"3", "tp3", counts.getOffCount()}};
        for (int i = 1; i <= 2; i++) {
            String[] tab = tabs[i - 1];
            ((android.support.design.widget.TabLayout) giftScreen.findViewById(R.id.tabLayout)).getTabAt(i).select();
            List<com.renbetix.stewardguide.ticket.entity.TicketGiftVO>[] rows = new List[1];
            await(() -> {
                for (Fragment f : giftScreen.getSupportFragmentManager().getFragments()) {
                    // Pages are matched by their "type" argument; pages with no arguments are
                    // skipped, and the last match wins.
                    if (tab[0].equals(f.getArguments() == null ? null : f.getArguments().getString("type"))) rows[0] = field(f, "list");
                }
                // An empty list does not count, so the wait also covers the time until the tab's
                // reply arrives.
                return rows[0] != null && !rows[0].isEmpty();
            }, () -> giftScreen.getSupportFragmentManager().getFragments().toString());
            assertEquals(tab[1], rows[0].get(0).getId());
            // The extra's count is a String, so the list size is turned into a String to compare.
            assertEquals(String.valueOf(rows[0].size()), tab[2]);
        }
    }

    /** A coupon's detail, and the customers a designated coupon is pushed to. */
    @Test
    public void couponDetailAndItsCustomers() {
        Intent intent = new Intent();
        intent.putExtra("ticketId", "t2");
        intent.putExtra("ticketStatus", "1");
        // Ticket id t2 and status "1" reach the detail only as intent extras.
        TicketDetailActivity detail = open(TicketDetailActivity.class, intent);
        TextView name = detail.findViewById(R.id.tv_ticket_name);
        // contentEquals compares the TextView's CharSequence without converting it to a String
        // first.
        Backend.await(() -> "新品8.5折".contentEquals(name.getText()));

        Intent push = new Intent();
        push.putExtra("ticketId", "t2");
        MarketingTicketCustomerListActivity customers = open(MarketingTicketCustomerListActivity.class, push);
        // The designated coupon t2 is expected to have two customers, the first shown with receive
        // status "Y".
        Backend.await(() -> size(customers, "list") == 2);
        MarketingTicketCustomerEntity first = MaintainJobsTest.<List<MarketingTicketCustomerEntity>>field(customers, "list").get(0);
        assertEquals("陈女士", first.getCustomerName());
        assertEquals("Y", first.getReceiveStatus());

        // a coupon sent with no customer type and no using range (both allowed) shows in full, and 批量发放 shares it
        Map<String, Object> t1 = data().first("tickets", "ticketId", "t1");
        // Both fields are removed, and their old values kept for the finally block.
        Object custType = t1.remove("custType"), usingRange = t1.remove("usingRange");
        try {
            Intent bare = new Intent();
            bare.putExtra("ticketId", "t1");
            bare.putExtra("ticketStatus", "1");
            TicketDetailActivity bareDetail = open(TicketDetailActivity.class, bare);
            TextView bareLimit = bareDetail.findViewById(R.id.tv_ticket_limit_content);
            // The limit text is awaited on this second detail screen, which is loaded from the
            // edited row.
            Backend.await(() -> "2 张".contentEquals(bareLimit.getText()));
            bareDetail.findViewById(R.id.tv_affirm).performClick();
        } finally {
            t1.put("custType", custType);
            t1.put("usingRange", usingRange);
        }
    }

    /** Verifying a coupon: find the customer by phone, list their coupons, redeem one; the records show it. */
    @Test
    public void verifyACouponByPhoneAndItsRecords() {
        VerificationTicketActivity find = open(VerificationTicketActivity.class, null);
        ((TextView) find.findViewById(R.id.et_phone)).setText("13900000001");
        find.findViewById(R.id.tv_next).performClick();
        // nextStarted discards any other screens started on the way, such as the login's home.
        Intent next = nextStarted(find, VerificationTicketListActivity.class);
        assertEquals(VerificationTicketListActivity.class.getName(), next.getComponent().getClassName());

        // The list screen is opened with no intent of its own.
        VerificationTicketListActivity list = open(VerificationTicketListActivity.class, null);
        // After the phone is entered, list1 and list2 are each expected to hold one coupon.
        Backend.await(() -> size(list, "list1") == 1 && size(list, "list2") == 1);
        TTicketInfoVO coupon = MaintainJobsTest.<List<TTicketInfoVO>>field(list, "list1").get(0);
        assertEquals("t1", coupon.getTicketId());
        // The stock of customer ticket ct1 is read before redeeming, so the check below expects
        // exactly one less.
        Object before = data().first("customerTickets", "id", "ct1").get("num");
        int records = data().where("ticketUseRecords", "guideId", "u1").size();
        // Redeems one unit of the coupon through the screen's own callback, skipping its confirm
        // dialog.
        list.onAffirm(coupon, 1);
        Intent success = nextStarted(list, VerificationTicketSuccessActivity.class);
        assertEquals(VerificationTicketSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Checked only after the success screen has been started, which comes after the redeem
        // reply has been handled.
        assertEquals(records + 1, data().where("ticketUseRecords", "guideId", "u1").size());
        // The stored numbers are read as Number and compared as long, so Integer and Long values
        // match alike.
        assertEquals(((Number) before).longValue() - 1, ((Number) data().first("customerTickets", "id", "ct1").get("num")).longValue());

        VerificationTicketRecordActivity recordScreen = open(VerificationTicketRecordActivity.class, null);
        Backend.await(() -> size(recordScreen, "list") == records + 1);
    }

    /** The customers holding coupons; a tap opens that customer's coupons by state. */
    @Test
    public void couponHoldersAndOneCustomersCoupons() {
        Intent intent = new Intent();
        // The holders count "2" is passed in as the screen's intent extra.
        intent.putExtra("count", "2");
        TicketCustomerListActivity holders = open(TicketCustomerListActivity.class, intent);
        Backend.await(() -> size(holders, "list") == 2);
        ListView rows = holders.findViewById(R.id.swipe_target);
        // Adding the header count makes the click land on the first customer row rather than a
        // header.
        int first = rows.getHeaderViewsCount();
        rows.performItemClick(null, first, 0);
        Intent next = nextStarted(holders, CustomerTicketListActivity.class);
        assertEquals(CustomerTicketListActivity.class.getName(), next.getComponent().getClassName());
        CustomerTicketCount count = (CustomerTicketCount) next.getSerializableExtra("ticketCount");
        String cid = next.getStringExtra("cid");
        long unused = 0;
        // Sums num over the customer's status "1" tickets; for example, rows with num 2 and 1 give
        // 3, which must equal the available count in the extra.
        for (Map<String, Object> ct : data().where("customerTickets", "cid", cid, "status", "1")) unused += ((Number) ct.get("num")).longValue();
        assertEquals(unused, count.getAvailable());

        // The customer's coupon screen is opened with the intent the holders list started, so cid
        // and counts come from that tap.
        FragmentActivity coupons = open(CustomerTicketListActivity.class, next);
        Backend.await(() -> {
            for (Fragment f : coupons.getSupportFragmentManager().getFragments()) {
                if (f instanceof CustomerTicketListFragment && size(f, "list") > 0) return true;
            }
            return false;
        });
    }

    /** Claiming a project's customer: it leaves the unclaimed tab and is the guide's. */
    @Test
    public void claimAProjectCustomer() {
        // In these rows, an empty guideId marks a customer nobody has claimed yet.
        Map<String, Object> free = data().first("projectCustomers", "projectId", "p2", "guideId", "");
        assertNotNull(free);
        Intent intent = new Intent();
        intent.putExtra("projectId", "p2");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, intent);
        int unclaimed = data().where("projectCustomers", "projectId", "p2", "guideId", "").size();
        Backend.await(() -> size(detail, "list") == unclaimed);
        ProjectCustomerListEntity row = MaintainJobsTest.<List<ProjectCustomerListEntity>>field(detail, "list").get(0);
        ProjectCustomerListAdapter adapter = field(detail, "adapter");
        // The row is put in the adapter's public map, keyed by its phone number, before tv_affirm
        // is clicked; the claim is then awaited for this row's cid.
        adapter.map.put(row.getPhoneNo(), row);
        detail.findViewById(R.id.tv_affirm).performClick();
        Backend.await(() -> "u1".equals(data().first("projectCustomers", "projectId", "p2", "cid", row.getCid()).get("guideId")));
        // The list shrinks by one, so the claimed customer must leave this tab after the reload.
        Backend.await(() -> size(detail, "list") == unclaimed - 1);
    }

    /** A project's statistics reply whose obj cannot be read leaves the counts at 0 and the screen running. */
    @Test
    public void projectStatisticsUnreadable() throws Exception {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, new Intent().putExtra("projectId", "p2"));
        // Waits until the statistics reply has filled rb_one, that is, its text is no longer the
        // empty "剩余顾客()".
        Backend.await(() -> field(field(detail, "projectUtils"), "rb_one") != null && !"剩余顾客()".contentEquals(MaintainJobsTest.<TextView>field(field(detail, "projectUtils"), "rb_one").getText()));
        TextView unclaimed = field(field(detail, "projectUtils"), "rb_one");
        // A reply is fed directly to the screen's callback with the statistics URL id; its obj is
        // an empty JSON array, and it must not crash the screen.
        detail.onSucceed(new org.json.JSONObject("{\"mag\":\"200\",\"obj\":[]}"), com.renbetix.stewardguide.system.utils.Urls.GET_PROJECT_STATISTIC_ID);
        assertEquals("剩余顾客(0)", unclaimed.getText().toString());
    }

    /** Adding a project customer on WeChat: the screen shows the customer and steps; a call mark is recorded. */
    @Test
    public void projectCustomerCallMark() {
        Intent intent = new Intent();
        intent.putExtra("cid", "c3");
        intent.putExtra("phoneNo", "13900000003");
        intent.putExtra("projectId", "p1");
        intent.putExtra("projectType", "1");
        AddWeChatActivity screen = open(AddWeChatActivity.class, intent);
        // Waits for both the customer's info and the four progress steps.
        await(() -> field(screen, "customerInfo") != null && size(screen, "progressList") == 4, () -> field(screen, "customerInfo") + ", " + size(screen, "progressList") + " steps");
        // The marks for p1/c3 are counted before submitting, so the checks below expect exactly
        // one more.
        int marks = data().where("projectPhoneMarks", "projectId", "p1", "cid", "c3").size();
        ((android.widget.RadioButton) screen.findViewById(R.id.rb_not_answered)).setChecked(true);
        screen.findViewById(R.id.tv_submit_sign).performClick();
        Backend.await(() -> data().where("projectPhoneMarks", "projectId", "p1", "cid", "c3").size() == marks + 1);
        assertEquals("1", data().first("projectCustomers", "projectId", "p1", "cid", "c3").get("lastMark"));
        Backend.await(() -> size(screen, "signList") == marks + 1);
    }

    /** 修改手机号 while adding a project customer on WeChat: 通讯录, once allowed, picks a contact's number. */
    @Test
    public void aCustomersNewPhonePickedFromContacts() {
        Shadows.shadowOf(context.getContentResolver()).setCursor(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new org.robolectric.fakes.BaseCursor() {
            int row = -1;

            @Override
            public boolean moveToNext() {
                return ++row < 1;
            }

            @Override
            public String getString(int column) {
                return column == 0 ? "刘洋" : "139 5555 0101";
            }

            @Override
            public void close() {
            }
        });
        AddWeChatActivity add = open(AddWeChatActivity.class, new Intent().putExtra("cid", "c3").putExtra("phoneNo", "13900000003")
                .putExtra("projectId", "p1").putExtra("projectType", "1"));
        Backend.await(() -> field(add, "customerInfo") != null);
        add.findViewById(R.id.tv_modify_mobile).performClick();
        // The intent started by the modify button is opened as the apply screen, keeping its
        // extras.
        ApplyCustomerMobileActivity apply = open(ApplyCustomerMobileActivity.class, nextStarted(add, ApplyCustomerMobileActivity.class));
        apply.findViewById(R.id.tv_address_book).performClick();
        // The grant is recorded in the shadow application and also delivered to the callback
        // below, so a later permission check and the callback agree.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Request code 1 and a granted result are passed to the screen's callback directly.
        apply.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent pick = nextStarted(apply, MobilePhoneContentActivity.class);
        MobilePhoneContentActivity contacts = open(MobilePhoneContentActivity.class, pick);
        ListView rows = contacts.findViewById(R.id.listView);
        ((android.widget.CheckBox) rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkBox)).setChecked(true);
        contacts.findViewById(R.id.include_bottom).performClick();
        // The contacts screen's result code and intent are handed back to the apply screen against
        // the pick intent, which completes the start-for-result round trip.
        Shadows.shadowOf(apply).receiveResult(pick, Shadows.shadowOf(contacts).getResultCode(), Shadows.shadowOf(contacts).getResultIntent());
        assertEquals("13955550101", ((TextView) apply.findViewById(R.id.et_mobile)).getText().toString());
    }

    /** The project center lists the store's projects, p1 with both its targets; a project's detail names it and lists its customers. */
    @Test
    public void projectCenterAndDetail() {
        ProjectCenterActivity center = open(ProjectCenterActivity.class, null);
        // The project center is expected to list every project of store s1.
        int projects = data().where("projects", "storeId", "s1").size();
        Backend.await(() -> size(center, "list") == projects);
        // p1 (started) shows its 建档且交易 target first
        List<ProjectCenterEntity> shown = field(center, "list");
        int p1 = 0;
        while (!"p1".equals(shown.get(p1).getId())) p1++;
        android.support.v7.widget.RecyclerView rows = field(center, "mRecyclerView");
        Backend.settle();
        // Measuring and laying out at 1080×1920 creates the view holders;
        // findViewHolderForAdapterPosition returns null for positions that were not laid out.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        android.view.View row = rows.findViewHolderForAdapterPosition(p1).itemView;
        assertEquals("目标：30.0%", ((TextView) row.findViewById(R.id.tv_project_target)).getText().toString());
        // beside it 建档, which shows the 建档 target
        android.widget.RadioButton filing = row.findViewById(R.id.rb_target_type_filling);
        assertEquals("建档", filing.getText().toString());
        // isShown and a positive width need the layout above; a radio button hidden or squeezed to
        // zero width fails here.
        assertTrue(filing.isShown() && filing.getWidth() > 0);
        filing.performClick();
        // The same row's target text changes after the click, so the check reads the row again,
        // not a copy.
        assertEquals("目标：60.0%", ((TextView) row.findViewById(R.id.tv_project_target)).getText().toString());

        Intent intent = new Intent();
        // p2: not started, one target
        intent.putExtra("projectId", "p2");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, intent);
        TextView title = detail.findViewById(R.id.tv_title);
        // before the start the first tab holds the customers nobody has claimed yet (pc4)
        await(() -> "生日复购项目".contentEquals(title.getText()) && size(detail, "list") == 1, () -> title.getText() + ", " + size(detail, "list") + " customers");
        assertEquals("周先生", ((com.renbetix.stewardguide.targetProject.entity.ProjectCustomerListEntity) MaintainJobsTest.<List<?>>field(detail, "list").get(0)).getCustomerName());
        // the head's second tab, 我已认领, shares the row with the first
        android.widget.RadioButton claimed = field(field(detail, "projectUtils"), "rb_two");
        // The head view is the radio button's grandparent, and it is measured on its own at full
        // width.
        android.view.View head = (android.view.View) claimed.getParent().getParent();
        // The width is exact and the height unspecified, so the head takes its natural height,
        // which the layout below then uses.
        head.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
        head.layout(0, 0, 1080, head.getMeasuredHeight());
        assertTrue(claimed.getText().toString().startsWith("我已认领") && claimed.getWidth() > 0);
    }

    /**
     * The two-target project opens on its unclaimed customers; a claimed customer is added on
     * WeChat, pushed content, and merged with the filed WeChat visitor picked; p1's filing rate rises.
     */
    @Test
    public void projectWithTwoTargetsAddOnWeChatAndPush() {
        ProjectDetailActivity detail = open(ProjectDetailActivity.class, new Intent().putExtra("projectId", "p1"));
        TextView title = detail.findViewById(R.id.tv_title);
        // The title is awaited before the timer is stopped, because projectUtils' pager may not
        // exist until the detail has loaded.
        Backend.await(() -> "存量激活项目".contentEquals(title.getText()));
        // the targets' strip turns every 3 s, a scroll that never ends under the host's still clock
        MaintainJobsTest.<ProjectDetailGalleryViewAuto>field(field(detail, "projectUtils"), "myPager").stopTimer();
        int unclaimed = data().where("projectCustomers", "projectId", "p1", "guideId", "").size();
        await(() -> size(detail, "list") == unclaimed, () -> size(detail, "list") + " customers");
        // The first target's rate before the merge; the project center must later show a rate
        // above it.
        double filedRate = MaintainJobsTest.<ProjectTargetEntity>field(detail, "entity").getTargetList().get(0).getCurrentRate();
        detail.finish();   // left: the "081" reloads below pass it by

        AddWeChatActivity add = open(AddWeChatActivity.class, new Intent().putExtra("cid", "c3").putExtra("phoneNo", "13900000003")
                .putExtra("projectId", "p1").putExtra("projectType", "1"));
        Backend.await(() -> field(add, "customerInfo") != null);
        // The affirm button leads to PushContentActivity, whose intent is taken from the queue and
        // opened below.
        add.findViewById(R.id.tv_affirm).performClick();
        PushContentActivity push = open(PushContentActivity.class, nextStarted(add, PushContentActivity.class));
        Backend.await(() -> field(push, "customerInfo") != null);
        // 已推送，下一步: the phone has no WeChat user yet, so the WeChat visitors with no phone are offered
        push.findViewById(R.id.tv_affirm).performClick();
        // The list object is captured once, so the wait below only sees rows if the screen fills
        // this same list rather than replacing the field.
        List<TWeixinTraceEntity> visitors = field(push, "list");
        await(() -> visitors.stream().anyMatch(v -> "c8".equals(v.getCid())), () -> visitors.size() + " visitors");
        int filedOne = visitors.indexOf(visitors.stream().filter(v -> "c8".equals(v.getCid())).findFirst().get());
        android.support.v7.widget.RecyclerView rows = field(push, "mRecyclerView");
        // The row's view holder exists only once the RecyclerView has laid it out, so the click
        // waits for it.
        Backend.await(() -> rows.findViewHolderForAdapterPosition(filedOne) != null);
        rows.findViewHolderForAdapterPosition(filedOne).itemView.performClick();
        // The dialog that the row tap opens is confirmed with its second button.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_button2).performClick();
        // The merge restarts PushContentActivity at node "4".
        assertEquals("4", nextStarted(push, PushContentActivity.class).getStringExtra("node"));
        // the project centre shows p1's filing rate risen
        ProjectCenterActivity center = open(ProjectCenterActivity.class, null);
        List<ProjectCenterEntity> projects = field(center, "list");
        // The center's list object is captured once, and the wait ends when p1's first target rate
        // exceeds filedRate; on timeout it prints p1's customer rows.
        await(() -> projects.stream().anyMatch(p -> "p1".equals(p.getId()) && p.getTargetList().get(0).getCurrentRate() > filedRate),
                () -> data().where("projectCustomers", "projectId", "p1").toString());
    }
}
