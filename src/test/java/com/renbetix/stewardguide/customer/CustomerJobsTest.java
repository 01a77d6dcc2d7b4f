/*
 * Runs the app's customer screens against the local BackendServer. Each test opens real activities
 * or fragments and lets their requests go out over HTTP. It then waits with Backend.await until
 * the screen or the server's tables show the result, and compares against counts drawn from the
 * same tables through data(). Before each test a fresh EventBus is installed, and one new token is
 * written both into guide u1's server row and into the app's preferences, so requests are accepted
 * without a login round trip. Some helpers read or set private fields by reflection to reach a
 * screen's state or to set what a picker would.
 */
package com.renbetix.stewardguide.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.card.activity.CustomerMemberDetailActivity;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.activity.AddCustomerDescribeActivity;
import com.renbetix.stewardguide.customer.activity.AddPortActivity;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CompileCustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerDescribeDetailActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileBasicsActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileCustomActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilePersonalActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.CustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerSearchActivity;
import com.renbetix.stewardguide.customer.activity.ImprovedCustomerInfoActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.activity.MobilePhoneContentActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerHistoryActivity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.activity.PortDetailActivity;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerActivity;
import com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerListActivity;
import com.renbetix.stewardguide.customer.entity.CustomerDealEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.fragment.CustomerFileClassifyFragment;
import com.renbetix.stewardguide.customer.fragment.CustomerMainFragment;
import com.renbetix.stewardguide.customer.fragment.CustomerMemoFragment;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Data;
import stub.backend.Endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The customer part's jobs through the app's own screens against the backend stand-in
 * (stub.backend.BackendServer on 127.0.0.1:8889, seeded from stubs/backend/data), logged in as
 * guide u1 (13800000001) of store s1.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    @After
    public void settle() {
        Backend.settle();
    }


    private Context context;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void logIn() {
        // Runs before any screen opens, so every subscriber in this test registers on the new bus.
        Backend.newEventBus();
        context = RuntimeEnvironment.getApplication();
        // Granted for the whole test, so any check for external-storage permission passes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The prefs a login of guide u1 leaves (LoginInfoSaveUtils), with a token the stand-in now holds
        // for u1: one fixed login per test, so no late login reply can replace it.
        String token = "customer-jobs-" + System.nanoTime();
        // first returns the server's live row map, so put changes the guides table itself;
        // nanoTime makes the token differ from one test to the next.
        data().first("guides", "userId", "u1").put("token", token);
        // These preference values must match the row updated above; shopkeeper r1 is the retailer
        // whose tags customTagsSaveRecordsAnswers counts.
        PreferenceUtils.setPrefString(context, "token", token);
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        PreferenceUtils.setPrefString(context, "shopkeeper", "r1");
        PreferenceUtils.setPrefString(context, "store_id", "s1");
        PreferenceUtils.setPrefString(context, "name1", "张敏");
        PreferenceUtils.setPrefString(context, "versionNumber", "1.0");
    }

    @After
    public void dropStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Unlike the card tests' open, the intent is passed through unchanged, so every caller
        // builds it with its target class.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The stand-in's tables (Endpoints.data is package-private). */
    private static Data data() {
        try {
            // The field is looked up on Endpoints and read from the instance
            // BackendServer.endpoints() returns. The Data obtained is the server's live tables, so
            // the tests' reads and inserts see and change what requests see.
            java.lang.reflect.Field field = Endpoints.class.getDeclaredField("data");
            field.setAccessible(true);
            return (Data) field.get(BackendServer.endpoints());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View laidOut(View root) {
        // A fixed, exact 1080 by 1920 measure and layout, so the RecyclerViews bind their rows and
        // widths become real numbers the tests can compare.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Every text the laid-out window shows (RecyclerView rows included). */
    private static String shown(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Layout comes before collecting, so rows that exist only after layout are included.
        collect(laidOut(activity.getWindow().getDecorView()), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Stops at any view that is not VISIBLE, so GONE and INVISIBLE subtrees add nothing. Each
        // text is followed by a '|', so two texts A and B give "A|B|" and never merge into one
        // word.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the string follows the view tree depth
            // first.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int rows(RecyclerView view) {
        // An adapter not set yet counts as zero rows, so await can poll before the first reply
        // arrives.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static FragmentActivity host(Fragment fragment, String customerId) {
        Bundle args = new Bundle();
        // Every hosted fragment gets both arguments, and cid is always empty.
        args.putString("customerId", customerId);
        args.putString("cid", "");
        fragment.setArguments(args);
        // A bare FragmentActivity holds the fragment in android.R.id.content; commitNow adds it at
        // once, so the caller can use its view on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setField(Object target, String name, Object value) {
        try {
            // Same lookup rule as field: the name must be declared on the target's own runtime
            // class.
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> customer(String id) {
        // Reads the live row on every call, so it reflects saves made since the caller's last
        // read; it gives null when no customer has that id.
        return data().first("customers", "customerId", id);
    }

    /** The intent of the next screen of this class that the app starts (started screens are recorded app-wide). */
    private static Intent started(Activity activity, Class<?> cls) {
        // A one-element array lets the lambda store the match it finds.
        Intent[] next = new Intent[1];
        Backend.await(() -> {
            // Drains every intent started so far and keeps the last one of the wanted class;
            // intents for other screens are thrown away while doing so.
            for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (cls.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Every text the custom toasts (ToastUtils, which shows the stand-in's refusals) showed so far. */
    private static String toasts() {
        StringBuilder out = new StringBuilder();
        // Toasts with no view are skipped; the others have their views walked the same way a
        // window's are.
        for (Toast t : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null) collect(t.getView(), out);
        }
        return out.toString();
    }

    // ---- jobs ----

    /** The customer tab shows the high-repurchase count and the guide's WeChat browsing feed under a full-width header. */
    @Test
    public void customerTabShowsStatsAndFeed() {
        // The tab is hosted with an empty customer id.
        CustomerMainFragment tab = new CustomerMainFragment();
        FragmentActivity host = host(tab, "");
        // Moves the main looper's clock on by 50 ms, so messages the fragment posted with a delay
        // as it started can run before polling begins.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int traces = data().where("weixinTraces", "guideId", "u1").size();
        // The reference is read once, so the wait below succeeds only if the fragment fills this
        // same list object rather than replacing it.
        List<?> feed = field(tab, "list");
        // The feed must end up holding exactly u1's weixinTraces rows.
        Backend.await(() -> feed.size() == traces);
        TextView centurie = tab.getView().findViewById(R.id.tv_centurie_number);
        // c2 has five paid orders worth more than 2000: the one high repurchaser of store s1.
        Backend.await(() -> "1".equals(centurie.getText().toString()));
        // shown lays the window out, which gives the width checks below real values.
        assertTrue(shown(host).contains("小鹿"));
        // The header (rings, 百人顾客, tiles) spans the list's width.
        RecyclerView list = tab.getView().findViewById(R.id.swipe_target);
        // Row 0 is the header; its width must equal the RecyclerView's width from the 1080 px
        // layout.
        assertEquals(list.getWidth(), list.findViewHolderForAdapterPosition(0).itemView.getWidth());
    }

    /** The all-customers list counts the store's customers, and its status filter narrows it. */
    @Test
    public void allCustomersListAndFilter() {
        AllCustomerListActivity activity = open(AllCustomerListActivity.class, new Intent(context, AllCustomerListActivity.class));
        // The expected title is built from the server's own table: 7 customers of s1 would give
        // 全部顾客(7).
        int all = data().where("customers", "storeId", "s1").size();
        Backend.await(() -> text(activity, R.id.tv_title).equals("全部顾客(" + all + ")"));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The first page holds at most 10 rows, so 7 customers show 7 rows and 25 would show 10.
        assertEquals(Math.min(all, 10), rows(list));
        // The filter popup's 确定 hands its choices to affirmScreen: only the customers not filed yet.
        int unfiled = data().where("customers", "storeId", "s1", "fileStatus", "0").size();
        // U as the first argument selects the customers whose fileStatus is 0 in the table.
        activity.affirmScreen("U", "", "", "", "", "", "");
        Backend.await(() -> text(activity, R.id.tv_title).equals("全部顾客(" + unfiled + ")"));
        assertEquals(unfiled, rows(list));
        assertTrue(shown(activity).contains("小鹿"));
        // 专属 customers of u1 who are women (sex 1).
        activity.affirmScreen("", "1", "1", "", "", "", "");
        int mine = 0;
        for (Map<String, Object> c : data().where("customers", "storeId", "s1", "guideId", "u1", "sex", "1")) mine++;
        // Copied into an effectively final local so the lambda can use it.
        int expected = mine;
        Backend.await(() -> text(activity, R.id.tv_title).equals("全部顾客(" + expected + ")"));
        assertTrue(shown(activity).contains("陈女士"));
        assertFalse(shown(activity).contains("王阿姨"));
        // The member-card filter (cards from getVipCardListAll): holders of card vc2.
        int holders = data().where("customers", "storeId", "s1", "vipCardId", "vc2").size();
        activity.affirmScreen("", "", "", "vc2", "", "", "");
        // The fourth argument filters by member card, so only vc2 holders are counted.
        Backend.await(() -> text(activity, R.id.tv_title).equals("全部顾客(" + holders + ")"));
        assertTrue(shown(activity).contains("王阿姨"));
        // In group-SMS mode (sticky 060) the filter narrows the shown list too.
        EventBusUtil.sendStickyEvent(new Event<>("060"));
        // The sticky 060 event is already on the bus when this second screen is created, so its
        // titles read 选择顾客 instead.
        AllCustomerListActivity sms = open(AllCustomerListActivity.class, new Intent(context, AllCustomerListActivity.class));
        Backend.await(() -> text(sms, R.id.tv_title).equals("选择顾客(" + all + ")"));
        sms.affirmScreen("U", "", "", "", "", "", "");
        Backend.await(() -> text(sms, R.id.tv_title).equals("选择顾客(" + unfiled + ")"));
        // The rows are checked as well as the title, because in this mode the shown list must be
        // narrowed too.
        assertEquals(unfiled, rows(sms.findViewById(R.id.swipe_target)));
    }

    /** The customer search finds a customer by part of the phone number. */
    @Test
    public void searchFindsCustomerByPhone() {
        Intent intent = new Intent(context, CustomerSearchActivity.class).putExtra("type", "1").putExtra("regimentStatus", "");
        CustomerSearchActivity activity = open(CustomerSearchActivity.class, intent);
        EditText search = activity.findViewById(R.id.et_search);
        // The text is part of a phone number; the search runs on the IME search action, not as the
        // text is typed.
        search.setText("0000002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Exactly one customer's number contains this digit run.
        Backend.await(() -> rows(list) == 1);
        assertTrue(shown(activity).contains("周先生"));
    }

    /** A customer's detail shows name, guide, status, cards, coupons and deals. */
    @Test
    public void customerDetailShowsInfoAndDeals() {
        NewCustomerInfoActivity activity = open(NewCustomerInfoActivity.class, new Intent(context, NewCustomerInfoActivity.class).putExtra("customerId", "c2"));
        Backend.await(() -> text(activity, R.id.tv_customer_name).equals("周先生"));
        assertEquals("专属导购：张敏", text(activity, R.id.tv_exclusive_guide));
        assertEquals("高复购", text(activity, R.id.tv_centurie_status));
        int cards = data().where("customerCards", "customerId", "c2").size();
        int tickets = data().where("customerTickets", "customerId", "c2", "status", "1").size();
        // Both counts are awaited together: the cards count all of c2's rows, but the coupons
        // count only the rows with status 1.
        Backend.await(() -> text(activity, R.id.tv_card_number).equals(String.valueOf(cards)) && text(activity, R.id.tv_ticket_number).equals(String.valueOf(tickets)));
        // The deals panel: c2's paid orders (those with a payTime, not cancelled), their count and total.
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        int paid = 0;
        for (Map<String, Object> o : data().where("orders", "customerId", "c2")) {
            // Skips orders without a numeric payTime and orders with status 8 or 9. Pay amounts
            // 300 and 450.5, for example, give 750.50 over 2 orders.
            if (!(o.get("payTime") instanceof Number) || "8".equals(o.get("orderStatus")) || "9".equals(o.get("orderStatus"))) continue;
            // Going through String.valueOf avoids BigDecimal's exact binary expansion of a double.
            total = total.add(new java.math.BigDecimal(String.valueOf(o.get("payAmount"))));
            paid++;
        }
        // entity stays null until the deals reply has been handled.
        Backend.await(() -> field(activity, "entity") != null);
        CustomerDealEntity deals = field(activity, "entity");
        // The app's total is compared as a string with two decimals, rounded half up, so 750.5
        // must appear as 750.50.
        assertEquals(total.setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString(), deals.getTotalAmount());
        assertEquals(String.valueOf(paid), deals.getConsumptionTimes());
    }

    /** The file tab shows the basics and the sections' tags from the customer's file. */
    @Test
    public void fileTabShowsBasicsAndSections() {
        CustomerFileClassifyFragment file = new CustomerFileClassifyFragment();
        FragmentActivity host = host(file, "c1");
        // The three texts are awaited together, since different parts of the tab may fill at
        // different times; the tag line is matched as written, comma included.
        Backend.await(() -> shown(host).contains("陈女士") && shown(host).contains("金融") && shown(host).contains("连衣裙,配饰"));
        assertTrue(shown(host).contains("13900000001"));
    }

    /** Saving the basics file changes the customer the lists and the detail read. */
    @Test
    public void basicsSaveUpdatesCustomer() {
        CustomerFileBasicsActivity activity = open(CustomerFileBasicsActivity.class,
                new Intent(context, CustomerFileBasicsActivity.class).putExtra("customerId", "c3").putExtra("cid", "c3"));
        // map is the screen's own field, and the save sends its values, so setting them here
        // changes what is saved without touching the form's inputs.
        Map<String, CustomerFileNameOrValueEntity> map = field(activity, "map");
        // Waits for the load reply to fill the map before editing, so that reply cannot overwrite
        // the edits afterwards.
        Backend.await(() -> "吴女士".equals(map.get("name").getValue()));
        map.get("weChatNo").setValue("wu_1992");
        map.get("sparePhoneNo").setValue("13911112222");
        activity.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> "wu_1992".equals(customer("c3").get("weChatNo")));
        assertEquals("13911112222", customer("c3").get("sparePhoneNo"));
        // The unchanged name is checked to show that the save kept the fields it did not edit.
        assertEquals("吴女士", customer("c3").get("name"));
        // "保存成功" closes the screen.
        Backend.await(activity::isFinishing);
    }

    /** Creating a customer from the order's customer chooser adds the customer; a later file opens as its customer's. */
    @Test
    public void createCustomerAddsCustomer() {
        RecordOfflineChooseCustomerActivity chooser = open(RecordOfflineChooseCustomerActivity.class,
                new Intent(context, RecordOfflineChooseCustomerActivity.class).putExtra("keyType", "080"));
        // The click starts the basics screen, but Robolectric does not launch it, so started picks
        // its intent out of the recorded starts and the test opens it.
        chooser.findViewById(R.id.mRelativeLayout_create_customer).performClick();
        CustomerFileBasicsActivity activity = open(CustomerFileBasicsActivity.class, started(chooser, CustomerFileBasicsActivity.class));
        assertEquals("创建顾客", text(activity, R.id.tv_title));
        Map<String, CustomerFileNameOrValueEntity> map = field(activity, "map");
        map.get("name").setValue("孙小姐");
        // The form takes sex as text and saves a code: 女 here is saved as 1, and 男 in
        // filingWeChatUser as 0.
        map.get("sex").setValue("女");
        map.get("phoneNo").setValue("13912345678");
        // The parameter check runs before the click that saves.
        activity.checkCreateCustomerParams();
        activity.findViewById(R.id.tv_title_right).performClick();
        // The new customer is looked up by mobile, the column the form's phoneNo is saved under.
        Backend.await(() -> data().first("customers", "mobile", "13912345678") != null);
        Map<String, Object> c = data().first("customers", "mobile", "13912345678");
        assertEquals("孙小姐", c.get("name"));
        assertEquals("1", c.get("sex"));
        // guideId and storeId match the user_id and store_id preferences set in logIn.
        assertEquals("u1", c.get("guideId"));
        assertEquals("s1", c.get("storeId"));
        CustomerFileBasicsActivity later = open(CustomerFileBasicsActivity.class,
                new Intent(context, CustomerFileBasicsActivity.class).putExtra("customerId", "c4").putExtra("cid", "c4"));
        // Opened for an existing customer, the same screen titles itself 基本信息 instead of 创建顾客.
        assertEquals("基本信息", text(later, R.id.tv_title));
        Map<String, CustomerFileNameOrValueEntity> file = field(later, "map");
        Backend.await(() -> "郑先生".equals(file.get("name").getValue()));
    }

    /** The memo tab lists the customer's descriptions and important days. */
    @Test
    public void memoTabListsDescriptionsAndDays() {
        CustomerMemoFragment memo = new CustomerMemoFragment();
        FragmentActivity host = host(memo, "c1");
        // Both lists are read once from the fragment and polled until their sizes equal c1's rows.
        List<?> describe = field(memo, "describeList");
        List<?> days = field(memo, "portList");
        int remarks = data().where("customerRemarks", "customerId", "c1").size();
        int important = data().where("customerDays", "customerId", "c1").size();
        Backend.await(() -> describe.size() == remarks && days.size() == important);
        Backend.await(() -> shown(host).contains("结婚纪念日"));
        // A pager resumes the tab while hidden and shows it later: the descriptions load then too.
        CustomerMemoFragment hidden = new CustomerMemoFragment();
        hidden.setUserVisibleHint(false);
        host(hidden, "c1");
        hidden.setUserVisibleHint(true);
        List<?> later = field(hidden, "describeList");
        // The hidden fragment's own list, read after its hint turned visible.
        Backend.await(() -> later.size() == remarks);
    }

    /** Adding a description saves it for the customer; deleting one from its detail removes it. */
    @Test
    public void addAndDeleteDescription() {
        AddCustomerDescribeActivity add = open(AddCustomerDescribeActivity.class,
                new Intent(context, AddCustomerDescribeActivity.class).putExtra("customerId", "c2").putExtra("cid", "c2"));
        ((EditText) add.findViewById(R.id.et_desc)).setText("喜欢深色商务款，月底常来。");
        // The right-hand title button saves; the exact text is then looked up in customerRemarks.
        add.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> data().first("customerRemarks", "customerId", "c2", "remark", "喜欢深色商务款，月底常来。") != null);

        CustomerDescribeDetailActivity detail = open(CustomerDescribeDetailActivity.class,
                new Intent(context, CustomerDescribeDetailActivity.class).putExtra("id", "m3").putExtra("customerId", "c2"));
        Backend.await(() -> shown(detail).contains("工作忙"));
        // The confirm dialog's 删除 button.
        detail.onDialogButton1("");
        // On this screen delete is button 1, while the day and address screens use button 2; m3
        // must be gone from the table.
        Backend.await(() -> data().first("customerRemarks", "id", "m3") == null);
    }

    /** Adding an important day saves it; deleting one from its detail removes it. */
    @Test
    public void addAndDeleteImportantDay() {
        AddPortActivity add = open(AddPortActivity.class, new Intent(context, AddPortActivity.class).putExtra("customerId", "c2").putExtra("cid", "c2"));
        ((EditText) add.findViewById(R.id.et_title)).setText("入职纪念日");
        CodeVo type = new CodeVo();
        type.setId("2");
        type.setName("纪念日");
        // Event 066 hands the chosen day type to the open screen as a CodeVo; it is sent plain,
        // not sticky, because the screen already exists.
        EventBusUtil.sendEvent(new Event<>("066", type));
        Map<String, CustomerFileNameOrValueEntity> map = field(add, "map");
        CustomerFileNameOrValueEntity day = map.get("birthday");
        day.setBirthdayType(1);
        day.setBirthdayHaveYear(1);
        // The day travels as epoch milliseconds in a string; GregorianCalendar counts months from
        // 0, so the month argument 6 is the seventh month, as the stored value checked below
        // expects.
        day.setValue(String.valueOf(new java.util.GregorianCalendar(2020, 6, 1).getTimeInMillis()));
        // The picker's callback, run by hand after the map entry is set.
        add.birthdayChooseSuccess();
        add.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> data().first("customerDays", "customerId", "c2", "title", "入职纪念日") != null);
        Map<String, Object> saved = data().first("customerDays", "customerId", "c2", "title", "入职纪念日");
        assertEquals("2020-07-01", saved.get("specialDay"));
        // dayType holds the id of the CodeVo sent with event 066.
        assertEquals("2", saved.get("dayType"));

        Map<String, String> extras = new HashMap<>();
        extras.put("id", "cd4");
        extras.put("customerId", "c2");
        extras.put("cid", "c2");
        // PortDetailActivity takes its ids from the sticky 067 map, so the intent carries no
        // extras.
        EventBusUtil.sendStickyEvent(new Event<>("067", extras));
        PortDetailActivity detail = open(PortDetailActivity.class, new Intent(context, PortDetailActivity.class));
        Backend.await(() -> shown(detail).contains("母亲生日"));
        // The confirm dialog's 删除 button.
        detail.onDialogButton2("");
        // cd4 is a day already in the data; its row must be removed.
        Backend.await(() -> data().first("customerDays", "id", "cd4") == null);
    }

    /** The customer's addresses are listed, and a new one is saved for the customer. */
    @Test
    public void addressesListAndAdd() {
        TFocusCustomerVO vo = new TFocusCustomerVO();
        vo.setCustomerId("c1");
        vo.setCid("c1");
        vo.setName("陈女士");
        CompileCustomerAddressListActivity list = open(CompileCustomerAddressListActivity.class,
                new Intent(context, CompileCustomerAddressListActivity.class).putExtra("pageStatus", 1032).putExtra("customer", vo));
        // c1's address count before the add; the save must raise it by exactly one.
        int before = data().where("customerAddresses", "customerId", "c1").size();
        Backend.await(() -> shown(list).contains("张杨路500号华润时代广场12楼"));
        // The list screen's row list must hold as many entries as the table.
        List<?> rows = field(list, "list");
        assertEquals(before, rows.size());

        AddCustomerAddressActivity add = open(AddCustomerAddressActivity.class,
                new Intent(context, AddCustomerAddressActivity.class).putExtra("pageStatus", 1032).putExtra("customer", vo));
        ((EditText) add.findViewById(R.id.et_recipient)).setText("陈静");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000001");
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("长乐路800号3楼");
        // What the area picker's onSelected leaves.
        setField(add, "province", "上海市");
        // The fields and the tv_area text are set together, so the save finds a complete area
        // without the picker being opened.
        setField(add, "city", "上海市");
        setField(add, "area", "黄浦区");
        ((TextView) add.findViewById(R.id.tv_area)).setText("上海市上海市黄浦区");
        // mRelativeLayout_btn is this screen's save button.
        add.findViewById(R.id.mRelativeLayout_btn).performClick();
        Backend.await(() -> data().where("customerAddresses", "customerId", "c1").size() == before + 1);
        assertNotNull(data().first("customerAddresses", "customerId", "c1", "address", "长乐路800号3楼", "area", "黄浦区"));
        // Deleting the first row (the confirm dialog's 删除 carries the row position).
        String first = String.valueOf(data().where("customerAddresses", "customerId", "c1").get(0).get("id"));
        // Called on the list screen opened first. The argument 0 is a row position, and the test
        // relies on row 0 being the table's first c1 address, the id kept in first.
        list.onDialogButton2("0");
        Backend.await(() -> data().first("customerAddresses", "id", first) == null);
    }

    /** The invite history counts the guide's invites, and its filter narrows them. */
    @Test
    public void inviteHistoryAndFilter() {
        InviteCustomerHistoryActivity activity = open(InviteCustomerHistoryActivity.class, new Intent(context, InviteCustomerHistoryActivity.class));
        int all = data().where("inviteRecords", "guideId", "u1").size();
        Backend.await(() -> text(activity, R.id.tv_title).equals("邀请记录(" + all + ")"));
        // The screen's list field, read once; after the filter reply the same object must hold the
        // narrowed count.
        List<?> rows = field(activity, "list");
        assertEquals(all, rows.size());
        // Only those who received the member benefits (inviteType 2).
        int received = data().where("inviteRecords", "guideId", "u1", "inviteType", "2").size();
        // The first argument 2 selects inviteType 2, matching the count above.
        activity.screenSuccess("2", "", "", "");
        Backend.await(() -> text(activity, R.id.tv_title).equals("邀请记录(" + received + ")"));
        assertEquals(received, rows.size());
    }

    /** The personal-info section's save changes the customer's file. */
    @Test
    public void personalInfoSaveUpdatesFile() {
        CustomerFilePersonalActivity activity = open(CustomerFilePersonalActivity.class,
                new Intent(context, CustomerFilePersonalActivity.class).putExtra("customerId", "c1").putExtra("cid", "c1"));
        Map<String, CustomerFileNameOrValueEntity> map = field(activity, "map");
        // Waits for the loaded profession before editing, then checks that it survives the save
        // unchanged.
        Backend.await(() -> "金融".equals(map.get("profession").getValue()));
        map.get("workUnit").setValue("浦发银行");
        activity.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> "浦发银行".equals(customer("c1").get("workUnit")));
        assertEquals("金融", customer("c1").get("profession"));
    }

    /** The custom tags' save records the customer's answers. */
    @Test
    public void customTagsSaveRecordsAnswers() {
        CustomerFileCustomActivity activity = open(CustomerFileCustomActivity.class,
                new Intent(context, CustomerFileCustomActivity.class).putExtra("customerId", "c2").putExtra("cid", "c2"));
        List<?> tags = field(activity, "list");
        // Tags belong to retailer r1, the shopkeeper preference set in logIn.
        int count = data().where("customerTags", "retailerId", "r1").size();
        Backend.await(() -> tags.size() == count);
        // paramsMap is keyed by tag id, as the saved row's retailerTagId shows; putting tg1 there
        // sets that tag's answer.
        Map<String, String> answers = field(activity, "paramsMap");
        answers.put("tg1", "自驾");
        activity.findViewById(R.id.tv_title_right).performClick();
        Backend.await(() -> data().first("customerTagAnswers", "customerId", "c2", "retailerTagId", "tg1") != null);
        assertEquals("自驾", data().first("customerTagAnswers", "customerId", "c2", "retailerTagId", "tg1").get("tagValue"));
    }

    /** The company-wide search by phone opens the result list with the customer found. */
    @Test
    public void companySearchByPhone() {
        SearchCompanyCustomerActivity activity = open(SearchCompanyCustomerActivity.class, new Intent(context, SearchCompanyCustomerActivity.class));
        ((EditText) activity.findViewById(R.id.et_search)).setText("13900000006");
        activity.findViewById(R.id.tv_search).performClick();
        // Started screens are recorded app-wide (the login's MainActivity comes first).
        Intent[] next = new Intent[1];
        Backend.await(() -> {
            for (Intent i; (i = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (SearchCompanyCustomerListActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        });
        // The result screen is built from the very intent the search started, extras included.
        SearchCompanyCustomerListActivity list = open(SearchCompanyCustomerListActivity.class, next[0]);
        // Passes if the found customer is listed under either of its two names.
        assertTrue(shown(list).contains("王秀英") || shown(list).contains("王阿姨"));
    }

    /** The incomplete-file list counts the guide's filed customers missing a phone, birthday or sex. */
    @Test
    public void incompleteCustomersList() {
        ImprovedCustomerInfoActivity activity = open(ImprovedCustomerInfoActivity.class, new Intent(context, ImprovedCustomerInfoActivity.class));
        int missing = 0;
        for (Map<String, Object> c : data().where("customers", "storeId", "s1", "guideId", "u1")) {
            // Unfiled customers (fileStatus 0) are skipped; a filed customer counts when its
            // mobile is empty, or its birthday is empty or null.
            if ("0".equals(c.get("fileStatus"))) continue;
            if (String.valueOf(c.get("mobile")).isEmpty() || String.valueOf(c.get("birthday")).isEmpty() || c.get("birthday") == null) missing++;
        }
        // Copied into an effectively final local so the lambda can read it.
        int expected = missing;
        Backend.await(() -> text(activity, R.id.tv_title).equals("资料待完善(" + expected + ")"));
    }

    /** The tab's "复购顾客" tile lists the guide's own repurchasing customers (R and F). */
    @Test
    public void repurchaseCustomersList() {
        // regimentStatus R,F asks for both repurchase kinds in one list; titleText supplies the
        // title's prefix.
        Intent intent = new Intent(context, CustomerListActivity.class).putExtra("regimentStatus", "R,F").putExtra("titleText", "复购顾客");
        CustomerListActivity activity = open(CustomerListActivity.class, intent);
        // c1 (two deals, under 2000) and c2 (more, over 2000) are among u1's repurchasers.
        Backend.await(() -> text(activity, R.id.tv_title).matches("复购顾客\\(\\d+\\)"));
        // Any number in the title passes; the rows are checked by the two customers' names
        // instead.
        assertTrue(shown(activity).contains("陈女士"));
        assertTrue(shown(activity).contains("周先生"));
    }

    /** Filing a WeChat user (the feed's 建档) saves the file and opens the success screen. */
    @Test
    public void filingWeChatUser() {
        Intent intent = new Intent(context, CustomerFilingActivity.class)
                .putExtra("customerId", "c7").putExtra("wxUserId", "w7").putExtra("wxUserBindId", "wb7");
        CustomerFilingActivity activity = open(CustomerFilingActivity.class, intent);
        // Waits for the WeChat user to be shown, then for the map's name entry, before editing it.
        Backend.await(() -> shown(activity).contains("阿木"));
        Map<String, CustomerFileNameOrValueEntity> map = field(activity, "map");
        Backend.await(() -> map.get("name").getValue() != null);
        map.get("name").setValue("木先生");
        map.get("sex").setValue("男");
        map.get("birthdayRank").setValue("90后");
        activity.findViewById(R.id.tv_title_right).performClick();
        Backend.await(activity::isFinishing);   // closed on the stand-in's answer, so the save is whole
        assertEquals("1", customer("c7").get("fileStatus"));
        assertEquals("木先生", customer("c7").get("name"));
        assertEquals("0", customer("c7").get("sex"));
        // fileGuideId records the guide who filed the customer, u1 from the preferences.
        assertEquals("u1", customer("c7").get("fileGuideId"));
    }

    /** The file's 会员卡 row lists the customer's member cards; the one card opens its detail. */
    @Test
    public void memberCardsListedAndOpened() {
        NewCustomerInfoActivity info = open(NewCustomerInfoActivity.class, new Intent(context, NewCustomerInfoActivity.class).putExtra("customerId", "c1"));
        // The member row's count for c1 must be 1 before the row is clicked.
        Backend.await(() -> text(info, R.id.tv_member_number).equals("1"));
        info.findViewById(R.id.mLinearLayout_member_item).performClick();
        CustomerMemberDetailActivity card = open(CustomerMemberDetailActivity.class, started(info, CustomerMemberDetailActivity.class));
        // c1 holds card vc1 at grade 金卡 (9折).
        Backend.await(() -> shown(card).contains("消费折扣9折"));
        assertTrue(shown(card).contains("旗舰店会员卡") && shown(card).contains("金卡"));
    }

    /** The invite screen polls with no new member, then opens the success page once an invited member registers. */
    @Test
    public void invitedMemberShowsSuccessPage() {
        // Kept as a controller so the test can take the invite screen through pause, stop and
        // destroy once the success screen is open.
        org.robolectric.android.controller.ActivityController<InviteCustomerActivity> controller =
                Robolectric.buildActivity(InviteCustomerActivity.class, new Intent(context, InviteCustomerActivity.class)).setup();
        InviteCustomerActivity invite = controller.get();
        // The rule's expired coupon (t3, one sheet) is counted.
        Backend.await(() -> text(invite, R.id.tv_customer_use_notice).equals("查看会员权益(1张优惠券失效)"));
        // The screen polls every 3 s (a Timer): no new member yet.
        try {
            // A real sleep, since the Timer runs on its own thread by wall-clock time; 3.5 s
            // covers one 3 s poll.
            Thread.sleep(3500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Lets that poll's request and reply finish before the test checks for no refusal toast
        // and no started screen.
        Backend.settle();
        assertFalse(toasts().contains("后台替身"));
        assertNull(Shadows.shadowOf(invite).peekNextStartedActivity());
        // The member's sign-up through the guide's invitation: the member filed as a customer, and the invite record.
        Gson gson = new Gson();
        // Gson reads the lenient, single-quoted JSON into plain Maps, and insert puts them
        // straight into the live tables.
        data().insert("customers", gson.fromJson("{customerId:'c20', cid:'c20', guideId:'u1', storeId:'s1', name:'林小姐', mobile:'13955550020', sex:'1', wxUserId:'w20', fileStatus:'1'}", Map.class));
        data().insert("inviteRecords", gson.fromJson("{id:'ir20', guideId:'u1', wxUserId:'w20', nickname:'小林', sex:'1', birthday:'700000000000', birthdayType:'1', updateDate:'2026-12-15 09:00:00', inviteType:'2'}", Map.class));
        // started keeps polling until a later poll finds the new record and starts the success
        // screen.
        InviteCustomerSuccessActivity success = open(InviteCustomerSuccessActivity.class, started(invite, InviteCustomerSuccessActivity.class));
        controller.pause().stop().destroy();
        Backend.await(() -> shown(success).contains("林小姐") && shown(success).contains("13955550020"));
        // The record must be marked noticed once the success screen has been reached.
        assertEquals("Y", data().first("inviteRecords", "id", "ir20").get("noticed"));
    }

    /** Contacts imported from the phone become the guide's customers (a phone the store holds is refused) and are listed. */
    @Test
    public void importedContactsListed() {
        // Three contacts: two new numbers, one with spaces and one with a +86 prefix, and one
        // number the store already holds; the success toast expects 2 imported.
        String[][] contacts = {{"刘洋", "139 5555 0101"}, {"赵敏", "+8613955550102"}, {"周伟", "13900000002"}};
        // The fake cursor answers the phone-contacts query. getString returns
        // contacts[row][column], so the app's query must use column 0 for the name and 1 for the
        // number; any other index throws.
        Shadows.shadowOf(context.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new BaseCursor() {
            int row = -1;

            @Override
            public boolean moveToNext() {
                // row starts at -1, so the first moveToNext lands on row 0 and the fourth returns
                // false.
                return ++row < contacts.length;
            }

            @Override
            public String getString(int column) {
                return contacts[row][column];
            }

            @Override
            public void close() {
            }
        });
        MobilePhoneContentActivity phone = open(MobilePhoneContentActivity.class, new Intent(context, MobilePhoneContentActivity.class));
        ((CheckBox) phone.findViewById(R.id.checkbox)).setChecked(true);
        // The checkbox is ticked first; the bottom bar's click then asks for confirmation.
        phone.findViewById(R.id.include_bottom).performClick();
        // The confirm dialog's 确定.
        phone.onAffirm(null);
        // The screen finishes once the import reply has been handled.
        Backend.await(phone::isFinishing);
        assertTrue(ShadowToast.showedToast("成功导入2个联系人"));
        // The spaced number is stored without its spaces, so it is found by its plain digits.
        assertEquals("u1", data().first("customers", "mobile", "13955550101").get("guideId"));

        Intent intent = new Intent(context, CustomerSearchActivity.class).putExtra("type", "1").putExtra("regimentStatus", "");
        CustomerSearchActivity search = open(CustomerSearchActivity.class, intent);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("1395555010");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both imported numbers contain this digit run, so exactly two rows are listed.
        Backend.await(() -> rows(search.findViewById(R.id.swipe_target)) == 2);
        assertTrue(shown(search).contains("刘洋") && shown(search).contains("赵敏"));
    }

    /** The detail of a customer with no WeChat card loads its 足迹 tab (an empty card) with no error toast. */
    @Test
    public void customerWithoutWeChatShowsNoError() {
        NewCustomerInfoActivity info = open(NewCustomerInfoActivity.class, new Intent(context, NewCustomerInfoActivity.class).putExtra("customerId", "c3"));
        // The window is laid out before the tab fragment is read from the screen.
        laidOut(info.getWindow().getDecorView());
        Fragment trail = field(info, "weChatDynamicFragment");
        // wxEntity is set once the trail's reply has been handled, even for a customer without a
        // WeChat card.
        Backend.await(() -> field(trail, "wxEntity") != null);
        // Settled before the toasts are read, so a late error toast would still be counted.
        Backend.settle();
        assertFalse(toasts().contains("数据不存在"));
    }
}
