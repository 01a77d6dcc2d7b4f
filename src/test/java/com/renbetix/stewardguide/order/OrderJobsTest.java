/*
 * Runs the order, address, refund, offline-order and stored-value-card jobs end to end under
 * Robolectric. Tests drive the app's own screens by clicks, typed text and EventBus events against
 * a backend started once per class. They wait for asynchronous replies with Backend.await, then
 * check both what the screens show and what the backend's tables hold, read through data(). Every
 * test starts logged in through logIn(), and settle() runs after each one. Screens started by
 * another screen are built from the intent that screen started, fetched with nextStarted().
 */
package com.renbetix.stewardguide.order;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.card.activity.CustomerCardDetailActivity;
import com.renbetix.stewardguide.card.activity.MyCardListActivity;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.login.fragment.MainPageFragment;
import com.renbetix.stewardguide.order.activity.AllOrderActivity;
import com.renbetix.stewardguide.order.activity.CaptureActivity;
import com.renbetix.stewardguide.order.activity.CompileOrAddAddressActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.LogisticCompanyListActivity;
import com.renbetix.stewardguide.order.activity.LogisticsInfoActivity;
import com.renbetix.stewardguide.order.activity.MyAddressActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OrderSearchActivity;
import com.renbetix.stewardguide.order.activity.OrderShipmentsActivity;
import com.renbetix.stewardguide.order.activity.OrderShipmentsDetailActivity;
import com.renbetix.stewardguide.order.activity.QuickOrderActivity;
import com.renbetix.stewardguide.order.activity.ReceivingMoneyCodeActivity;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.fragment.OrderListFragment;
import com.renbetix.stewardguide.order.fragment.OrderMainFragment;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;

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

import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Data;
import stub.backend.Endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The order and card part's jobs through the app's own screens against the backend stand-in
 * (stub.backend.BackendServer on 127.0.0.1:8889, seeded from stubs/backend/data), logged in as
 * guide u1 (13800000001) of store s1.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Runs after every test, including failed ones, through the same Backend.settle() call some
     * tests make mid-way to let pending loads finish before going on.
     */
    @After
    public void settle() {
        Backend.settle();
    }


    /**
     * ButterKnife finds these binding classes by name at run time; naming them here has the test build
     * (which compiles what the tests reach) include them, as the app's build does.
     */
    static final Class<?>[] BINDINGS = {
            com.renbetix.stewardguide.order.activity.CreateOrderActivity_ViewBinding.class,
            com.renbetix.stewardguide.order.activity.ModifyOrderActivity_ViewBinding.class,
            com.renbetix.stewardguide.maintain.adapter.OrderVisitListAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.info.adapter.MainPageInformationAdapter$ViewHolder_ViewBinding.class,
    };

    /**
     * Application context, set in logIn before anything else uses it.
     */
    private Context context;

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class in @BeforeClass; every test's requests go to it.
        Backend.start();
    }

    /**
     * Logs in through the real login screen before each test, so every test begins with a stored
     * token and the user id u1.
     */
    @Before
    public void logIn() {
        // Called first, before any screen is built, so the login screen and every later screen of
        // the test use the event bus set up here.
        Backend.newEventBus();
        context = RuntimeEnvironment.getApplication();
        // The storage write permission is granted up front, so any screen that checks it finds it
        // granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stored before the login screen is built, so the value is already there when that screen
        // starts.
        PreferenceUtils.setPrefString(context, "N", "Y");
        // Robolectric's package info for the app may lack a version name; one is set only when it
        // is null, so screens that read the version get a non-null name.
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        if (info.versionName == null) {
            info.versionName = "1.0";
            info.versionCode = 1;
        }
        // open() brings the login screen to the resumed state before its fields are filled.
        LoginActivity login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("guide001");
        // The click only sends the login request; the reply arrives asynchronously, hence the wait
        // below.
        login.findViewById(R.id.login).performClick();
        // Both conditions must hold, so the wait ends only once the token and this login's user id
        // have both been stored.
        Backend.await(() -> PreferenceUtils.getPrefString(context, "token", "").length() > 0
                && "u1".equals(PreferenceUtils.getPrefString(context, "user_id", "")));
        // the screen the login opens (MainActivity) is not part of these jobs
        nextStarted(login);
    }

    /**
     * Builds an activity from the intent and runs setup() to bring it to resumed and visible; the
     * intent's component must name cls.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The stand-in's tables (Endpoints.data is package-private). */
    private static Data data() {
        // Reads the Endpoints field named data from the running server by reflection, afresh on
        // each call. The maps it hands back are the server's own rows, not copies, as the tests
        // show. addressBookListAddEditDelete reads an edit through a row map fetched before that
        // edit, and rechargeAStoredValueCard marks a recharge paid by writing into its row.
        try {
            java.lang.reflect.Field field = Endpoints.class.getDeclaredField("data");
            field.setAccessible(true);
            return (Data) field.get(BackendServer.endpoints());
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test as an assertion rather than surfacing as a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static Map<String, Object> order(String orderId) {
        // The first orders row with this orderId, read after an action to check what the backend
        // stored.
        return data().first("orders", "orderId", orderId);
    }

    private static String text(View root, int id) {
        // The id must name a TextView inside root; otherwise the cast or the null lookup throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity has started another screen, then returns that intent.
     * getNextStartedActivity removes the intent it returns, so the first non-null value is kept in
     * a one-slot array, and the || stops later polls from calling it again and finding the queue
     * empty.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        try {
            Backend.await(() -> next[0] != null || (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            // On time-out the failure names the activity and adds the latest toast, the
            // application's next started activity and the latest dialog, which together show what
            // the screen did instead.
            throw new AssertionError(activity.getClass().getSimpleName() + " opened no screen; toast " + ShadowToast.getTextOfLatestToast()
                    + "; app next " + Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
                    + "; dialog " + ShadowDialog.getLatestDialog());
        }
        return next[0];
    }

    /** Lays the window out, so list headers (the tab's header, the home page's entries) are attached. */
    private static View laidOut(Activity activity) {
        // Measures and lays out the whole decor view at exactly 1080 by 1920 pixels. Without this
        // pass a RecyclerView has created no child rows, so getChildAt and findViewByPosition
        // would return null.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The rows of a list view's own adapter (without the footer a page adds). */
    private static int rows(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once a header or footer is added;
        // unwrapping it counts only the data rows.
        if (adapter instanceof android.widget.HeaderViewListAdapter) adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        // With no adapter set this counts zero rows, so waits on rows() can start before a screen
        // has set its adapter.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static int count(RecyclerView view) {
        // Zero while no adapter is set; any header item an adapter adds is counted too, as
        // aCustomersOrderHistory relies on.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    /** The order tab's header counts this month's deals, and its grid badges the guide's orders by status. */
    @Test
    public void orderTabShowsMonthTotalsAndStatusBadges() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderMainFragment fragment = new OrderMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView visits = fragment.getView().findViewById(R.id.swipe_target);
        // The adapter is cast to the app's BaseRecyclerAdapter to reach the header view it holds,
        // which carries the month total and the status grid.
        View header = ((com.renbetix.stewardguide.base.BaseRecyclerAdapter<?>) visits.getAdapter()).getHeaderView();
        // The expected badge is u1's orders with status 2, counted in the backend before the
        // screen's data arrives.
        int unshipped = data().where("orders", "guideId", "u1", "orderStatus", "2").size();
        GridView grid = header.findViewById(R.id.mGridView_order_status);
        // Grid cell 1 is rendered straight from its adapter with no convertView. The wait repeats
        // until its badge equals the expected count, which happens once the status counts have
        // loaded.
        Backend.await(() -> String.valueOf(unshipped).equals(text(grid.getAdapter().getView(1, null, grid), R.id.tv_order_number)));
        // Only the header's format is checked: one or more digits followed by 单.
        assertTrue(text(header, R.id.tv_singular).matches("\\d+单"));
    }

    /** AllOrderActivity at the 待发货 tab lists only the guide's own paid, unshipped orders. */
    @Test
    public void orderListByStatus() {
        // position 2 is the tab the activity opens at; the fragment is matched below by its
        // orderStatus argument, not by this index.
        Intent intent = new Intent(context, AllOrderActivity.class).putExtra("position", 2);
        AllOrderActivity activity = open(AllOrderActivity.class, intent);
        RecyclerView[] list = new RecyclerView[1];
        // Fragments are searched on every poll because the tab's fragment or its view may not
        // exist yet. The wait also needs at least one row, so the count below is of a loaded list.
        Backend.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof OrderListFragment && "2".equals(f.getArguments().getString("orderStatus")) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.swipe_target);
                }
            }
            return list[0] != null && count(list[0]) > 0;
        });
        // the guide's own (o7 of store s1 is another guide's)
        assertEquals(data().where("orders", "guideId", "u1", "orderStatus", "2").size(), count(list[0]));
        // Guide u2 also has status-2 orders in the data, so a list that ignored the guide would
        // not match the count just checked.
        assertTrue(data().where("orders", "guideId", "u2", "orderStatus", "2").size() > 0);
        // a row opens its order's detail, created at the time the row shows
        laidOut(activity);
        View row = list[0].getLayoutManager().findViewByPosition(0);
        row.performClick();
        View detail = open(GoodsOrderDetailActivity.class, nextStarted(activity)).getWindow().getDecorView();
        // The order number field holds text starting with 订单编号 until the order loads, and the wait
        // ends when the loaded number replaces it.
        Backend.await(() -> !text(detail, R.id.tv_order_no).startsWith("订单编号"));
        // The row's time is compared with the first 16 characters of the detail's, the length of a
        // time to the minute such as yyyy-MM-dd HH:mm.
        assertEquals(text(row, R.id.tv_create_time), text(detail, R.id.tv_create_time).substring(0, 16));
    }

    /** Searching by a goods name finds the order that holds it. */
    @Test
    public void searchOrdersByGoodsName() {
        OrderSearchActivity activity = open(OrderSearchActivity.class, new Intent(context, OrderSearchActivity.class));
        TextView input = activity.findViewById(R.id.et_search);
        input.setText("羊绒围巾");
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling, as the
        // keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView[] list = new RecyclerView[1];
        Backend.await(() -> {
            // The list is looked up again on each poll and must hold rows before the count is
            // checked.
            list[0] = activity.findViewById(R.id.swipe_target);
            return list[0] != null && count(list[0]) > 0;
        });
        assertEquals(1, count(list[0]));   // o3
    }

    /** A goods order's detail shows its status, customer, amounts and goods lines. */
    @Test
    public void goodsOrderDetail() {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o2");
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        // Same wait as in the other detail tests: for the loaded order number to replace the
        // placeholder text.
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("订单待发货", text(root, R.id.tv_order_status));
        assertEquals("周先生", text(root, R.id.tv_customer_name));
        // Amounts are shown with the ¥ sign and two decimals.
        assertEquals("¥897.00", text(root, R.id.tv_pay_amount));
        // 共2款3件 reads as 2 kinds of goods, 3 pieces in all; the 2 kinds match the 2 goods rows
        // counted below.
        assertEquals("共2款3件", text(root, R.id.tv_quantity_amount));
        assertEquals("DD20261212002", text(root, R.id.tv_order_no));
        assertEquals(2, count(activity.findViewById(R.id.mRecyclerView)));
    }

    /** An offline order's detail (opened from a list row with sticky 047 and the orderId extra). */
    @Test
    public void offlineOrderDetail() {
        // The map comes from the app's HttpUtils, as the app's own callers build theirs.
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("orderId", "o6");
        // Posted before open(), so the sticky event is already waiting when the screen registers
        // on the bus.
        EventBusUtil.sendStickyEvent(new Event<>("047", map));
        Intent intent = new Intent(context, OfflineOrderDetailActivity.class).putExtra("orderId", "o6");
        OfflineOrderDetailActivity activity = open(OfflineOrderDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("XX20261213006", text(root, R.id.tv_order_no));
        assertEquals("¥680.00", text(root, R.id.tv_pay_amount));
        assertEquals("周先生", text(root, R.id.tv_customer_name));
    }

    /** "查看物流" on a shipped order shows the courier's trace in a dialog, newest first. */
    @Test
    public void logisticsTraceOfAShippedOrder() {
        Intent intent = new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o3");
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        View button = null;
        // The 查看物流 button's slot depends on the order's state, so all four slots are searched by
        // their text.
        for (int id : new int[]{R.id.tv_btn_one, R.id.tv_btn_two, R.id.tv_btn_three, R.id.tv_btn_four}) {
            if ("查看物流".equals(text(root, id))) button = root.findViewById(id);
        }
        assertNotNull("no 查看物流 button", button);
        button.performClick();
        // The dialog is recognised by its courier view, so an earlier dialog cannot satisfy the
        // wait.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_express_company) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The courier's name is followed by the waybill number stored on order o3's row.
        assertEquals("顺丰速运:" + order("o3").get("deliveryNo"), ((TextView) dialog.findViewById(R.id.tv_express_company)).getText().toString());
        assertEquals("运输中", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView traces = dialog.findViewById(R.id.mRecyclerView);
        assertEquals(4, count(traces));   // the receiver's address and 3 traces
    }

    /** Ship a paid order from the store: choose 店铺发货, a courier from the list, type the waybill no. */
    @Test
    public void shipAnOrderWithACourierAndWaybillNumber() {
        OrderShipmentsActivity ship = open(OrderShipmentsActivity.class, new Intent(context, OrderShipmentsActivity.class).putExtra("orderId", "o8"));
        // Choosing store shipping must open the shipment detail screen, checked by class name
        // below.
        ship.findViewById(R.id.mLinearLayout_store_pick).performClick();
        Intent toDetail = nextStarted(ship);
        assertEquals(OrderShipmentsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // Built from the exact intent the shipments screen started, so it carries that screen's
        // extras.
        OrderShipmentsDetailActivity detail = Robolectric.buildActivity(OrderShipmentsDetailActivity.class, toDetail).setup().get();
        assertEquals("陈女士", text(detail.getWindow().getDecorView(), R.id.tv_customer_name));

        detail.findViewById(R.id.tv_logisticsCom).performClick();
        // The courier field starts the company list for a result; getNextStartedActivityForResult
        // gives that intent.
        Intent toCompanies = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        LogisticCompanyListActivity companies = open(LogisticCompanyListActivity.class, toCompanies);
        ListView list = companies.findViewById(R.id.mListView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Position 1 is the second company, the one whose code ZTO is checked on the stored row
        // below.
        list.performItemClick(null, 1, 1);   // 中通快递
        Intent chosen = Shadows.shadowOf(companies).getResultIntent();
        // Robolectric does not pass results between activities by itself. The company screen's
        // result code and intent are handed to the detail screen with receiveResult, together with
        // the intent it started, which runs its result handling.
        Shadows.shadowOf(detail).receiveResult(toCompanies, Shadows.shadowOf(companies).getResultCode(), chosen);

        ((TextView) detail.findViewById(R.id.et_logisticsNum)).setText("ZT7700000002");
        detail.findViewById(R.id.tv_affirm).performClick();
        // isFinishing is polled as the signal that the shipment request has completed.
        Backend.await(detail::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> shipped = order("o8");
        // Status 3 after shipping; the next checks cover the waybill number and both courier
        // fields stored with it.
        assertEquals("3", shipped.get("orderStatus"));
        assertEquals("ZT7700000002", shipped.get("deliveryNo"));
        assertEquals("ZTO", shipped.get("deliveryCode"));
        assertEquals("中通快递", shipped.get("deliveryName"));
    }

    /** The logistics screen shows the order's courier and waybill number (Api.getOrderLogistics). */
    @Test
    public void logisticsInfoShowsTheWaybill() {
        LogisticsInfoActivity activity = open(LogisticsInfoActivity.class, new Intent(context, LogisticsInfoActivity.class).putExtra("orderId", "o9"));
        View root = activity.getWindow().getDecorView();
        // Waits for the courier's name to load, then checks the waybill number that comes with it.
        Backend.await(() -> "圆通速递".equals(text(root, R.id.logisticsCom)));
        assertEquals("YT9100000009", text(root, R.id.logisticsNum));
    }

    /** Editing a shipped order's waybill number (LogisticsInfoActivity → Api.updateLogisticsNo). */
    @Test
    public void updateTheWaybillNumber() {
        LogisticsInfoActivity activity = open(LogisticsInfoActivity.class, new Intent(context, LogisticsInfoActivity.class).putExtra("orderId", "o9"));
        Backend.await(() -> "圆通速递".equals(text(activity.getWindow().getDecorView(), R.id.logisticsCom)));
        activity.findViewById(R.id.tv_compile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no edit dialog", dialog);
        ((TextView) dialog.findViewById(R.id.logisticsNum)).setText("YT9188888888");
        dialog.findViewById(R.id.submit).performClick();
        // The screen's own field must show the new number before the backend row is checked.
        Backend.await(() -> "YT9188888888".equals(text(activity.getWindow().getDecorView(), R.id.logisticsNum)));
        assertEquals("YT9188888888", order("o9").get("deliveryNo"));
    }

    /** The address book: list, add, edit and delete (MyAddressActivity, CompileOrAddAddressActivity). */
    @Test
    public void addressBookListAddEditDelete() {
        // The live addresses list, kept to check at the end that the added row's map has been
        // removed from it.
        List<Map<String, Object>> table = data().table("addresses");
        // u1's address count before the test adds one; the test must end with the same count.
        int before = data().where("addresses", "guideId", "u1").size();

        CompileOrAddAddressActivity add = open(CompileOrAddAddressActivity.class, new Intent(context, CompileOrAddAddressActivity.class));
        ((TextView) add.findViewById(R.id.et_recipient)).setText("林小姐");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13911112222");
        ((TextView) add.findViewById(R.id.et_detail_address)).setText("上海市浦东新区世纪大道100号");
        add.findViewById(R.id.include_bottom).performClick();
        Backend.await(add::isFinishing);
        // The saved row, found by guide and recipient name; this same map is checked again after
        // the edit and after the delete.
        Map<String, Object> added = data().first("addresses", "guideId", "u1", "name", "林小姐");
        assertNotNull("address not saved", added);

        MyAddressActivity book = open(MyAddressActivity.class, new Intent(context, MyAddressActivity.class));
        ListView list = book.findViewById(R.id.swipe_target);
        try {
            // Waits for exactly one more row than before; on time-out the message gives the rows
            // seen and the latest toast.
            Backend.await(() -> list.getAdapter() != null && rows(list) == before + 1);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + rows(list) + " of " + (before + 1) + "; toast " + ShadowToast.getTextOfLatestToast());
        }

        com.renbetix.stewardguide.order.entity.TAddressEntity entity = null;
        // The list's own entity for the new address, found by name, is what the edit screen
        // receives as its entity extra.
        for (int i = 0; i < rows(list); i++) {
            com.renbetix.stewardguide.order.entity.TAddressEntity e = (com.renbetix.stewardguide.order.entity.TAddressEntity) list.getAdapter().getItem(i);
            if ("林小姐".equals(e.getName())) entity = e;
        }
        assertNotNull(entity);
        CompileOrAddAddressActivity edit = open(CompileOrAddAddressActivity.class,
                new Intent(context, CompileOrAddAddressActivity.class).putExtra("entity", entity));
        assertEquals("林小姐", text(edit.getWindow().getDecorView(), R.id.et_recipient));
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("上海市浦东新区世纪大道200号");
        edit.findViewById(R.id.include_bottom).performClick();
        Backend.await(edit::isFinishing);
        // The map fetched after adding now holds the edited address, so the edit changed that row
        // rather than saving a new one.
        assertEquals("上海市浦东新区世纪大道200号", added.get("address"));

        // The row's position among the current rows, found by name, stays -1 if no row matches.
        int position = -1;
        for (int i = 0; i < rows(list); i++) {
            if ("林小姐".equals(((com.renbetix.stewardguide.order.entity.TAddressEntity) list.getAdapter().getItem(i)).getName())) position = i;
        }
        // onDialogButton2 is called directly and takes the row's position as a string.
        book.onDialogButton2(String.valueOf(position));
        // Row count just before the delete; the wait below is for one fewer.
        int shown = rows(list);
        Backend.await(() -> rows(list) == shown - 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The removed map is gone from the table, and u1's count is back to where it started.
        assertTrue(!table.contains(added));
        assertEquals(before, data().where("addresses", "guideId", "u1").size());
    }

    /** 极速开单 — no amount yet is refused (a tap does nothing); amount and count give an unpaid store order and its pay code screen. */
    @Test
    public void quickOrderOpensItsPayCode() {
        QuickOrderActivity activity = open(QuickOrderActivity.class, new Intent(context, QuickOrderActivity.class));
        View create = activity.findViewById(R.id.tv_create_order);
        // A real touch down and up is dispatched rather than performClick, because performClick
        // runs the click listener even on a disabled view, while a disabled view consumes touches
        // without clicking.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            create.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // With no amount entered, the button must be disabled and no screen may have been started.
        assertTrue(!create.isEnabled() && Shadows.shadowOf(activity).getNextStartedActivity() == null);
        ((TextView) activity.findViewById(R.id.et_pay_amount)).setText("258.50");
        ((TextView) activity.findViewById(R.id.et_quantity)).setText("3");
        activity.findViewById(R.id.tv_create_order).performClick();
        // After valid input the button must still be enabled; if it is not, the message carries
        // the latest toast.
        assertTrue("create button disabled; toast " + ShadowToast.getTextOfLatestToast(), activity.findViewById(R.id.tv_create_order).isEnabled());
        Intent next = nextStarted(activity);
        assertEquals(ReceivingMoneyCodeActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> created = null;
        // The new order is found among u1's type-4 orders by amount. It is compared through
        // String.valueOf, so the input 258.50 must be stored as the number 258.5.
        for (Map<String, Object> o : data().where("orders", "guideId", "u1", "orderType", "4")) {
            if ("258.5".equals(String.valueOf(o.get("payAmount")))) created = o;
        }
        assertNotNull("quick order not saved", created);
        // Status 1: the order is created unpaid.
        assertEquals("1", created.get("orderStatus"));
        // The stored piece count is a Long, so 3 is compared as 3L.
        assertEquals(3L, created.get("quantityAmount"));
    }

    /** The home page's 储值卡 entry lists the company's cards (sticky 053 → MyCardListActivity). */
    @Test
    public void cardListFromTheHomePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPageFragment fragment = new MainPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The layout pass attaches the home page's entries, so the 储值卡 entry can be found and
        // clicked.
        laidOut(host).findViewById(R.id.mRelativeLayout_my_card).performClick();
        Intent next = nextStarted(host);
        assertEquals(MyCardListActivity.class.getName(), next.getComponent().getClassName());
        MyCardListActivity list = open(MyCardListActivity.class, next);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        // One row per card of retailer r1 in the backend.
        assertEquals(data().where("cards", "retailerId", "r1").size(), count(cards));
        assertEquals("选择储值卡", text(list.getWindow().getDecorView(), R.id.tv_title));
    }

    /** Apply for a whole-order refund; the after-sale list then shows it first, and its detail opens. */
    @Test
    public void applyForARefundThenSeeItInAfterSales() {
        // Amount and fare go in as BigDecimal extras; the fare is zero.
        Intent apply = new Intent(context, com.renbetix.stewardguide.order.activity.OrderRefundActivity.class)
                .putExtra("orderId", "o2").putExtra("payAmount", new java.math.BigDecimal("897.00")).putExtra("fareAmount", java.math.BigDecimal.ZERO);
        Activity refund = open(com.renbetix.stewardguide.order.activity.OrderRefundActivity.class, apply);
        ((TextView) refund.findViewById(R.id.et_money)).setText("100.00");
        ((TextView) refund.findViewById(R.id.et_cause)).setText("顾客不想要了");
        refund.findViewById(R.id.include_bottom).performClick();
        Backend.await(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        Map<String, Object> created = data().first("refunds", "orderId", "o2", "reasonInfo", "顾客不想要了");
        assertNotNull("refund not saved", created);
        // A new application is stored with refundStatus 1.
        assertEquals("1", created.get("refundStatus"));

        Activity list = open(com.renbetix.stewardguide.order.activity.RefundOrderListActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.RefundOrderListActivity.class));
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The expected row count is capped at 5: 7 store s1 refunds would give 5 rows, 3 refunds
        // would give 3.
        int expected = Math.min(5, data().where("refunds", "storeId", "s1").size());
        Backend.await(() -> count(rows) == expected);

        Intent detail = new Intent(context, com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity.class).putExtra("refundId", (String) created.get("refundId"));
        Activity shown = open(com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity.class, detail);
        View root = shown.getWindow().getDecorView();
        // Waits until the detail shows the created refund's own number.
        Backend.await(() -> String.valueOf(created.get("refundNo")).equals(text(root, R.id.tv_order_no)));
        // The amount applied for, 100.00, shown with a note that the fare is not included.
        assertEquals("¥ 100.00(不含运费)", text(root, R.id.tv_pay_amount));
        assertEquals("3件", text(root, R.id.tv_order_number));
        android.widget.ExpandableListView goods = shown.findViewById(R.id.mListView);
        // The discount is the price paid over the list price: 599 / 699 = 0.857, shown in tenths
        // as 8.6折.
        assertEquals("8.6折", text(goods.getExpandableListAdapter().getGroupView(0, false, null, goods), R.id.tv_discount));   // 599 of 699
    }

    /**
     * Builds the customer value object from the backend's customers row, with the row's mobile as
     * the phone number; an unknown id leaves row null and fails on the first get.
     */
    private static com.renbetix.stewardguide.customer.entity.TFocusCustomerVO customerVO(String customerId) {
        Map<String, Object> row = data().first("customers", "customerId", customerId);
        com.renbetix.stewardguide.customer.entity.TFocusCustomerVO vo = new com.renbetix.stewardguide.customer.entity.TFocusCustomerVO();
        vo.setCustomerId(customerId);
        vo.setName((String) row.get("name"));
        vo.setPhoneNo((String) row.get("mobile"));
        return vo;
    }

    /** 录线下单 from the home page's entry (sticky 046, type 2) records a sale made at the till. */
    @Test
    public void recordAnOfflineOrder() {
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("orderType", 2);
        map.put("tFocusCustomerVO", customerVO("c2"));
        // Sticky 046 with orderType 2 and the customer, posted before the screen is built so it is
        // waiting when the screen registers.
        EventBusUtil.sendStickyEvent(new Event<>("046", map));
        com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity activity = open(com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity.class));
        ((TextView) activity.findViewById(R.id.et_money_amount)).setText("520.00");
        ((TextView) activity.findViewById(R.id.et_number)).setText("2");
        ((TextView) activity.findViewById(R.id.et_remark)).setText("到店试穿后购买");
        activity.findViewById(R.id.include_bottom).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("补录成功", ShadowToast.getTextOfLatestToast());
        // The new order is found by its unique remark.
        Map<String, Object> recorded = data().first("orders", "guideRemark", "到店试穿后购买");
        assertNotNull("offline order not saved", recorded);
        assertEquals("c2", recorded.get("customerId"));
        // The stored order type is the string 3, not the 2 the event carried.
        assertEquals("3", recorded.get("orderType"));
        // Read through Number, so an integer or a decimal stored value passes, within 0.001.
        assertEquals(520.0, ((Number) recorded.get("payAmount")).doubleValue(), 0.001);
        // The pay time the screen showed must equal the stored payTime formatted by the app's
        // TimeUtil.getTime1.
        assertEquals(text(activity.getWindow().getDecorView(), R.id.tv_input_pay_time),
                com.renbetix.stewardguide.system.utils.TimeUtil.getTime1(((Number) recorded.get("payTime")).longValue()));
    }

    /** The quick orders awaiting details, and filling one in (sticky 046, type 1). */
    @Test
    public void completeAPaidQuickOrder() {
        // completeFlag 0 opens the list of quick orders that still lack their details.
        Activity pending = open(com.renbetix.stewardguide.order.activity.ReplenishOrderListActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.ReplenishOrderListActivity.class).putExtra("completeFlag", "0"));
        ListView list = pending.findViewById(R.id.swipe_target);
        // Expected rows: u1's type-4 orders from source 2 that are still marked incomplete.
        int waiting = data().where("orders", "guideId", "u1", "source", "2", "orderType", "4", "incomplete", "Y").size();
        Backend.await(() -> rows(list) == waiting);

        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("orderType", 1);
        map.put("orderId", "o10");
        // Sticky 046 with type 1 and order o10; the wait below is for that order's quantity, 2, to
        // load into the screen.
        EventBusUtil.sendStickyEvent(new Event<>("046", map));
        com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity activity = open(com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity.class));
        Backend.await(() -> "2".equals(text(activity.getWindow().getDecorView(), R.id.et_number)));
        Map<String, Object> chosen = HttpUtils.getNewMap();
        chosen.put("tFocusCustomerVO", customerVO("c1"));
        // Posted as an ordinary, non-sticky event after the screen is built, so only a screen
        // already registered on the bus receives it.
        EventBusUtil.sendEvent(new Event<>("029", chosen));
        activity.findViewById(R.id.include_bottom).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Submitting stores customer c1 on o10 and sets its incomplete flag to N.
        assertEquals("c1", order("o10").get("customerId"));
        assertEquals("N", order("o10").get("incomplete"));
    }

    /** The guide's recharge records, and one record's detail. */
    @Test
    public void rechargeRecordsAndDetail() {
        Activity records = open(com.renbetix.stewardguide.card.activity.MyCardRecordActivity.class,
                new Intent(context, com.renbetix.stewardguide.card.activity.MyCardRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.swipe_target);
        // Expected rows: u1's card orders that are marked paid; unpaid ones are not listed.
        int paid = data().where("cardOrders", "guideId", "u1", "paid", "Y").size();
        Backend.await(() -> count(list) == paid);

        Activity detail = open(com.renbetix.stewardguide.card.activity.MyCardRechargeDetailActivity.class,
                new Intent(context, com.renbetix.stewardguide.card.activity.MyCardRechargeDetailActivity.class).putExtra("cardOrderId", "co1"));
        View root = detail.getWindow().getDecorView();
        // Waits for record co1's total, shown with a leading plus sign and two decimals.
        Backend.await(() -> "+ 1100.00".equals(text(root, R.id.tv_all_amount)));
    }

    /** A recharge row shows the time its detail shows (both read in the store's zone, GMT+8). */
    @Test
    public void aRechargeRowShowsItsDetailsTime() {
        Activity records = open(com.renbetix.stewardguide.card.activity.MyCardRecordActivity.class,
                new Intent(context, com.renbetix.stewardguide.card.activity.MyCardRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.swipe_target);
        Backend.await(() -> count(list) > 0);
        laidOut(records);
        View row = list.getChildAt(0);
        row.performClick();
        Activity detail = open(com.renbetix.stewardguide.card.activity.MyCardRechargeDetailActivity.class, nextStarted(records));
        RecyclerView info = detail.findViewById(R.id.mRecyclerView);
        // The detail's info list holds 5 items once loaded; item 4, the last, holds the time.
        Backend.await(() -> count(info) == 5);
        laidOut(detail);
        // Only digits are compared. The detail's 14 digits lose their last two, the seconds, and
        // must end with the row's digits, which may lack the year. The length check requires at
        // least month, day, hour and minute from the row.
        String shown = text(info.getChildAt(4), R.id.tv_value).replaceAll("\\D", "");   // yyyy-MM-dd HH:mm:ss
        String rowTime = text(row, R.id.tv_time).replaceAll("\\D", "");   // [yyyy年]MM月dd日 HH:mm
        assertTrue(rowTime + " against " + shown, rowTime.length() >= 8 && shown.substring(0, shown.length() - 2).endsWith(rowTime));
    }

    /** A customer's transactions on a card, all and filtered to recharges. */
    @Test
    public void customerCardTransactions() {
        Intent intent = new Intent(context, com.renbetix.stewardguide.card.activity.CustomerCardDealListActivity.class).putExtra("cid", "c1").putExtra("cardId", "k1");
        Activity activity = open(com.renbetix.stewardguide.card.activity.CustomerCardDealListActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Expected rows: every card deal of customer c1 on card k1.
        int all = data().where("cardDeals", "customerId", "c1", "cardId", "k1").size();
        Backend.await(() -> count(list) == all);
        laidOut(activity);
        list.getChildAt(0).performClick();   // the latest: a purchase in store (C0)
        // Built from the intent the deals list started, so the row's order opens in the offline
        // order detail.
        OfflineOrderDetailActivity order = open(OfflineOrderDetailActivity.class, nextStarted(activity));
        View root = order.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("陈女士", text(root, R.id.tv_customer_name));
    }

    /** A coupon gift package order's detail. */
    @Test
    public void giftPackageOrderDetail() {
        Intent intent = new Intent(context, com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity.class).putExtra("orderId", "o5");
        Activity activity = open(com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        // Order o5 is a cancelled order.
        assertEquals("订单已取消", text(root, R.id.tv_order_status));
        assertEquals("优惠券礼包：300元优惠券礼包", text(root, R.id.tv_gift_name));
        assertEquals("内含3张优惠券", text(root, R.id.tv_ticket_number));
    }

    /** "确认收货" on an order in transit completes it. */
    @Test
    public void confirmReceiptOfAShippedOrder() {
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o9"));
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        // For an order in transit, the first button slot must read 确认收货.
        assertEquals("确认收货", text(root, R.id.tv_btn_one));
        root.findViewById(R.id.tv_btn_one).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("订单已收货", ShadowToast.getTextOfLatestToast());
        // Status 4 after receipt is confirmed.
        assertEquals("4", order("o9").get("orderStatus"));
    }

    /** 开单 from goods chosen on the goods screens (extra list), picked up, paid online: a new unpaid order opens. */
    @Test
    public void openAnOrderForChosenGoods() {
        // One goods line of 2 pieces at 459.00 with a single spec; the spec id is left as an empty
        // string.
        com.renbetix.stewardguide.order.entity.CreateOrderEntity goods = new com.renbetix.stewardguide.order.entity.CreateOrderEntity();
        goods.setGoodsId("g14");
        goods.setGoodsName("羊绒围巾");
        goods.setCurrentPrice(new java.math.BigDecimal("459.00"));
        goods.setOriginalPrice(new java.math.BigDecimal("459.00"));
        goods.setQuantity(new java.math.BigDecimal("2"));
        com.renbetix.stewardguide.order.entity.InventoryMapVO spec = new com.renbetix.stewardguide.order.entity.InventoryMapVO();
        spec.setSpecId("");
        spec.setSpecOne("驼色");
        spec.setSpecTwo("均码");
        spec.setSpecInfo("驼色 均码");
        spec.setQuantity(new java.math.BigDecimal("2"));
        List<com.renbetix.stewardguide.order.entity.InventoryMapVO> specs = new java.util.ArrayList<>();
        specs.add(spec);
        goods.setInventoryList(specs);
        java.util.ArrayList<com.renbetix.stewardguide.order.entity.CreateOrderEntity> list = new java.util.ArrayList<>();
        list.add(goods);
        // The goods list goes in as the list extra, as the goods screens send it.
        Intent intent = new Intent(context, com.renbetix.stewardguide.order.activity.CreateOrderActivity.class).putExtra("list", list);
        Activity activity = open(com.renbetix.stewardguide.order.activity.CreateOrderActivity.class, intent);
        ((TextView) activity.findViewById(R.id.et_remark)).setText("顾客下午来店自提");
        activity.findViewById(R.id.tv_create_order).performClick();
        Intent next = nextStarted(activity);
        assertEquals(GoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order id is read from the intent the create screen started.
        Map<String, Object> created = order(next.getStringExtra("orderId"));
        assertNotNull("order not saved", created);
        assertEquals("1", created.get("orderStatus"));
        assertEquals("顾客下午来店自提", created.get("orderMessage"));
        // Two pieces at 459.00 give 918.00.
        assertEquals(918.0, ((Number) created.get("payAmount")).doubleValue(), 0.001);
        // One goods row for the one spec line.
        assertEquals(1, data().where("orderGoods", "orderId", created.get("orderId")).size());
    }

    /** A new unpaid order's detail counts down the three days (72 h) until it cancels itself. */
    @Test
    public void aNewOrdersDetailCountsDownThreeDays() {
        com.renbetix.stewardguide.order.entity.CreateOrderEntity goods = new com.renbetix.stewardguide.order.entity.CreateOrderEntity();
        goods.setGoodsId("g14");
        goods.setCurrentPrice(new java.math.BigDecimal("459.00"));
        com.renbetix.stewardguide.order.entity.InventoryMapVO spec = new com.renbetix.stewardguide.order.entity.InventoryMapVO();
        spec.setSpecId("");
        spec.setSpecInfo("驼色 均码");
        spec.setQuantity(java.math.BigDecimal.ONE);
        goods.setQuantity(java.math.BigDecimal.ONE);
        goods.setInventoryList(new java.util.ArrayList<>(java.util.Collections.singletonList(spec)));
        Activity activity = open(com.renbetix.stewardguide.order.activity.CreateOrderActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.CreateOrderActivity.class).putExtra("list", new java.util.ArrayList<>(java.util.Collections.singletonList(goods))));
        activity.findViewById(R.id.tv_create_order).performClick();
        View root = open(GoodsOrderDetailActivity.class, nextStarted(activity)).getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        String countdown = text(root, R.id.tv_order_cancel_time);
        // Either exactly 72 hours, or 71 hours with or without minutes, such as 71小时59分, since
        // time passes between creating the order and showing it.
        assertTrue(countdown, countdown.matches("(71小时(\\d+分)?|72小时) 后自动取消订单"));
    }

    /**
     * An order opened from the start: goods chosen, then a member customer (陈女士, 金卡 9折 on brands b1/b2): the goods reload with
     * their spec sheets, specs and quantities are set, a saved address is chosen; the order is created and listed.
     */
    @Test
    public void openAMembersOrderWithSpecsAndASavedAddress() {
        java.util.ArrayList<com.renbetix.stewardguide.order.entity.CreateOrderEntity> goods = new java.util.ArrayList<>();
        for (String id : new String[]{"g1", "g14"}) {
            com.renbetix.stewardguide.order.entity.CreateOrderEntity g = new com.renbetix.stewardguide.order.entity.CreateOrderEntity();
            g.setGoodsId(id);
            // Price and brand are copied from the backend's goods rows; the member discount
            // depends on the brand.
            g.setCurrentPrice(new java.math.BigDecimal(String.valueOf(data().first("goods", "id", id).get("currentPrice"))));
            g.setBrandId((String) data().first("goods", "id", id).get("brandId"));
            goods.add(g);
        }
        Activity activity = open(com.renbetix.stewardguide.order.activity.CreateOrderActivity.class,
                new Intent(context, com.renbetix.stewardguide.order.activity.CreateOrderActivity.class).putExtra("list", goods));
        com.renbetix.stewardguide.customer.entity.TFocusCustomerVO customer = customerVO("c1");
        customer.setCid("c1");
        // Its effect shows synchronously: the customer's name, phone and info block are checked
        // below without waiting.
        com.renbetix.stewardguide.system.utils.OrderUtils.backRecordOfflineOrderAct(customer);   // chosen on the customer list
        View root = activity.getWindow().getDecorView();
        assertEquals("陈女士", text(root, R.id.tv_input_name));
        assertEquals("13900000001", text(root, R.id.tv_customer_phone));
        assertEquals(View.VISIBLE, root.findViewById(R.id.mRelativeLayout_customer_info).getVisibility());
        ListView lines = activity.findViewById(R.id.mListView);
        // Waits until both lines show 9折, that is, until the member prices have loaded.
        Backend.await(() -> "9折".equals(text(lines.getAdapter().getView(0, null, lines), R.id.tv_discount))
                && "9折".equals(text(lines.getAdapter().getView(1, null, lines), R.id.tv_discount)));
        assertEquals("1439.10", text(lines.getAdapter().getView(0, null, lines), R.id.tv_current_price));
        Backend.settle();   // the goods' spec sheets, which may come after the member discount

        int[][] taps = {{0, 0, 0}, {0, 0, 0}, {0, 1, 0}, {1, -1, 0}};   // line, colour tab, spec row: 藏青 M x2, 酒红 M, 驼色
        for (int[] tap : taps) {
            // Clicking a line opens its spec sheet, which becomes the latest dialog.
            lines.performItemClick(null, tap[0], tap[0]);
            Dialog sheet = ShadowDialog.getLatestDialog();
            if (tap[1] >= 0) ((android.support.design.widget.TabLayout) sheet.findViewById(R.id.mTabLayout)).getTabAt(tap[1]).select();
            ListView specs = sheet.findViewById(R.id.mListView);
            // The spec row is rendered straight from the sheet's adapter, and its add control is
            // clicked on that view.
            specs.getAdapter().getView(tap[2], null, specs).findViewById(R.id.mRelativeLayout_add).performClick();
            // Each sheet is closed before the next line is tapped.
            sheet.dismiss();
        }
        // Logistics delivery is chosen before the address field is used.
        root.findViewById(R.id.rb_logistics).performClick();
        root.findViewById(R.id.mRelativeLayout_choose_address).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult[] toAddresses = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The address list is started for a result, caught by polling.
        Backend.await(() -> (toAddresses[0] = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null);
        Activity addresses = open(com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity.class, toAddresses[0].intent);
        ListView saved = addresses.findViewById(R.id.listView);
        Backend.await(() -> rows(saved) == data().where("customerAddresses", "customerId", "c1").size());
        // The first saved address of customer c1 is chosen.
        saved.performItemClick(null, 0, 0);
        // The address list's result is passed back to the create screen, which then shows the
        // receiver.
        Shadows.shadowOf(activity).receiveResult(toAddresses[0].intent, Shadows.shadowOf(addresses).getResultCode(), Shadows.shadowOf(addresses).getResultIntent());
        assertEquals("陈女士", text(root, R.id.tv_receipt_name));
        Shadows.shadowOf(activity).clearNextStartedActivities();   // the address list, started for its result
        activity.findViewById(R.id.tv_create_order).performClick();
        Intent next = nextStarted(activity);
        assertEquals(GoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        Map<String, Object> created = order(next.getStringExtra("orderId"));
        assertEquals("c1", created.get("customerId"));
        // The customer's card level id is stored on the order.
        assertEquals("vc1l2", created.get("vipCardLevelIds"));
        assertEquals("南京西路1266号8楼", created.get("reciverDetailInfo"));
        assertEquals(3, data().where("orderGoods", "orderId", created.get("orderId")).size());
        assertEquals(4766.40, ((Number) created.get("payAmount")).doubleValue(), 0.001);   // 1439.10 x 3 + 449.10, no fare

        // position 1 selects the tab the new order is listed under.
        AllOrderActivity list = open(AllOrderActivity.class, new Intent(context, AllOrderActivity.class).putExtra("position", 1));
        Backend.await(() -> {
            // The window is laid out on every poll so the first row exists. Its amount, 共4件 (2 + 1
            // + 1 pieces) and the customer's name must all match the new order.
            RecyclerView rows = laidOut(list).findViewById(R.id.swipe_target);
            View row = rows == null || count(rows) == 0 ? null : rows.getLayoutManager().findViewByPosition(0);
            return row != null && "¥4766.40".equals(text(row, R.id.tv_order_amount)) && "共4件".equals(text(row, R.id.tv_goods_number))
                    && "陈女士".equals(text(row, R.id.tv_customer_name));
        });
    }

    /** "重新开单" on an unpaid order opens the opening screen with its customer and goods. */
    @Test
    public void openAnUnpaidOrderAgain() {
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o1"));
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("重新开单", text(root, R.id.tv_btn_three));
        root.findViewById(R.id.tv_btn_three).performClick();
        Intent next = nextStarted(activity);
        assertEquals(com.renbetix.stewardguide.order.activity.CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // The customer extra carries customer c1.
        assertEquals("c1", ((com.renbetix.stewardguide.customer.entity.TFocusCustomerVO) next.getSerializableExtra("customer")).getCustomerId());
        List<?> goods = (List<?>) next.getSerializableExtra("list");
        assertEquals(1, goods.size());
        assertEquals("g1", ((com.renbetix.stewardguide.order.entity.CreateOrderEntity) goods.get(0)).getGoodsId());
        assertEquals("b2", ((com.renbetix.stewardguide.order.entity.CreateOrderEntity) goods.get(0)).getBrandId());   // the member discount is by brand
        // The order extra carries o1.
        assertEquals("o1", ((com.renbetix.stewardguide.order.entity.OrderCodeVO) next.getSerializableExtra("order")).getOrderId());
        View again = open(com.renbetix.stewardguide.order.activity.CreateOrderActivity.class, next).getWindow().getDecorView();
        assertEquals("陈女士", text(again, R.id.tv_receipt_name));   // the order's delivery address is kept
        assertEquals(View.VISIBLE, again.findViewById(R.id.mRelativeLayout_address).getVisibility());
    }

    /** "修改订单" on an order waiting to ship: its goods load, and the remark changed is saved. */
    @Test
    public void modifyAnOrderWaitingToShip() {
        GoodsOrderDetailActivity detail = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o2"));
        View root = detail.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("修改订单", text(root, R.id.tv_btn_three));
        root.findViewById(R.id.tv_btn_three).performClick();
        Intent next = nextStarted(detail);
        assertEquals(com.renbetix.stewardguide.order.activity.ModifyOrderActivity.class.getName(), next.getComponent().getClassName());
        Activity modify = open(com.renbetix.stewardguide.order.activity.ModifyOrderActivity.class, next);
        RecyclerView goods = modify.findViewById(R.id.mRecyclerView);
        // Both goods lines of o2 must load before the remark is changed.
        Backend.await(() -> count(goods) == 2);
        ((TextView) modify.findViewById(R.id.et_remark)).setText("请周六上午送达");
        // The title bar's right button saves the change.
        modify.findViewById(R.id.tv_title_right).performClick();
        Backend.await(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请周六上午送达", order("o2").get("orderMessage"));
        // The order's two goods rows are still there after saving.
        assertEquals(2, data().where("orderGoods", "orderId", "o2").size());
    }

    /** A customer's order history (from the customer's file) with the header of the customer's deals. */
    @Test
    public void aCustomersOrderHistory() {
        Intent intent = new Intent(context, com.renbetix.stewardguide.order.activity.CustomerOrderListActivity.class).putExtra("customerId", "c2").putExtra("cid", "c2");
        Activity activity = open(com.renbetix.stewardguide.order.activity.CustomerOrderListActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        int paid = 0;
        int withGuide = 0;
        // Counts c2's orders in store s1. Statuses 2, 3 and 4 count as paid, and orders with a
        // non-empty guideId count as listed.
        for (Map<String, Object> o : data().where("orders", "customerId", "c2", "storeId", "s1")) {
            if (String.valueOf(o.get("orderStatus")).matches("[234]")) paid++;
            if (o.get("guideId") != null && !"".equals(o.get("guideId"))) withGuide++;
        }
        // The header shows the paid count followed by a space and 次, e.g. 3 次.
        String times = paid + " 次";
        Backend.await(() -> times.equals(text(root, R.id.tv_all_number)));
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        int shown = Math.min(5, withGuide) + 1;   // the list also holds the header with the customer
        try {
            // On time-out the message gives the rows seen and the rows expected.
            Backend.await(() -> count(list) == shown);
        } catch (AssertionError e) {
            throw new AssertionError("rows " + count(list) + " of " + shown);
        }
    }

    /** "付款码" on an unpaid order opens the pay code screen with the order's pay link. */
    @Test
    public void payCodeOfAnUnpaidOrder() {
        GoodsOrderDetailActivity detail = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o1"));
        View root = detail.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        assertEquals("付款码", text(root, R.id.tv_btn_two));
        root.findViewById(R.id.tv_btn_two).performClick();
        Intent next = nextStarted(detail);
        assertEquals(ReceivingMoneyCodeActivity.class.getName(), next.getComponent().getClassName());
        // The pay code screen's data is the latest sticky Event on the default bus, which must
        // have code 048.
        Event<?> event = org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(Event.class);
        assertEquals("048", event.getCode());
        Map<?, ?> payload = (Map<?, ?>) event.getData();
        assertEquals("o1", payload.get("orderId"));
        // The pay link must contain orderId=o1.
        assertTrue(String.valueOf(payload.get("url")).contains("orderId=o1"));
    }

    /**
     * Recharge a stored-value card: home page entry → choose the card → the amounts → 生成 creates an unpaid
     * recharge and shows its mini program code; once the customer has paid it, the success screen opens.
     */
    @Test
    public void rechargeAStoredValueCard() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainPageFragment home = new MainPageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Backend.settle();   // the page's first loads, which end any refresh
        // pulling the home page down reloads it, with the guide's permissions (MainActivity loads them on start)
        com.renbetix.stewardguide.system.utils.MyApplication.getPermissionSet().clear();   // as after a login: none loaded yet
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) home.getView().findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Waits until permission CJCZM is in the set the reload fills.
        Backend.await(() -> com.renbetix.stewardguide.system.utils.MyApplication.getPermissionSet().contains("CJCZM"));
        laidOut(host).findViewById(R.id.mRelativeLayout_my_card).performClick();
        MyCardListActivity cards = open(MyCardListActivity.class, nextStarted(host));
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        laidOut(cards);
        list.getChildAt(0).performClick();   // 尊享储值卡 (k1)
        Intent toAmounts = nextStarted(cards);
        assertEquals(com.renbetix.stewardguide.card.activity.ChooseCardMoneyActivity.class.getName(), toAmounts.getComponent().getClassName());
        Activity amounts = open(com.renbetix.stewardguide.card.activity.ChooseCardMoneyActivity.class, toAmounts);
        View root = amounts.getWindow().getDecorView();
        Backend.await(() -> "尊享储值卡".equals(text(root, R.id.tv_my_card_name)));
        ((android.widget.CheckBox) amounts.findViewById(R.id.cb_stored_agreement)).setChecked(true);
        // k1's card order count before 生成, so exactly one new order can be checked for.
        int before = data().where("cardOrders", "cardId", "k1").size();
        amounts.findViewById(R.id.tv_create_card_code).performClick();
        // Waits for a shown dialog holding the code image.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_code) != null);
        List<Map<String, Object>> created = data().where("cardOrders", "cardId", "k1", "paid", "N");
        assertEquals(before + 1, data().where("cardOrders", "cardId", "k1").size());
        // The last unpaid k1 order in table order is the one just created.
        Map<String, Object> recharge = created.get(created.size() - 1);
        assertEquals("cc1", recharge.get("configId"));
        android.widget.ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_code);
        // The image view must hold a drawable, so a code was actually drawn.
        assertNotNull("no mini program code drawn", code.getDrawable());

        // the customer pays it in the mini program
        recharge.put("customerId", "c1");
        // The write goes into the backend's own row, so the next request for this recharge finds
        // it paid.
        recharge.put("paid", "Y");
        // The amounts screen must then start the success screen, with c1 as the cid extra.
        Intent success = nextStarted(amounts);
        assertEquals(com.renbetix.stewardguide.card.activity.MyCardPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("c1", success.getStringExtra("cid"));
    }

    /** The popup of an unpaid order: 撤回订单 cancels it. */
    @Test
    public void cancelAnUnpaidOrder() {
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o11"));
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        // The fourth button slot opens a popup of further actions, which Robolectric records as
        // the latest popup window.
        root.findViewById(R.id.tv_btn_four).performClick();
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_order_cancel).performClick();
        Backend.await(activity::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Status 9 after the order is cancelled.
        assertEquals("9", order("o11").get("orderStatus"));
    }

    /** The popup of an unpaid order: 线下收银, confirmed, makes it paid. */
    @Test
    public void takePaymentAtTheTill() {
        GoodsOrderDetailActivity activity = open(GoodsOrderDetailActivity.class, new Intent(context, GoodsOrderDetailActivity.class).putExtra("orderId", "o12"));
        View root = activity.getWindow().getDecorView();
        Backend.await(() -> !text(root, R.id.tv_order_no).startsWith("订单编号"));
        root.findViewById(R.id.tv_btn_four).performClick();
        android.widget.PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pay_type_offline).performClick();
        // The confirm dialog's second button accepts the payment at the till.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
        Backend.await(activity::isFinishing);
        // The order becomes paid, status 2, with 线下收银 as its pay method.
        assertEquals("2", order("o12").get("orderStatus"));
        assertEquals("线下收银", order("o12").get("payMethod"));
    }

    /** A customer's card shows its name and the balance the customer holds. */
    @Test
    public void customerCardDetail() {
        Intent intent = new Intent(context, CustomerCardDetailActivity.class).putExtra("cardId", "k1").putExtra("cid", "c1");
        CustomerCardDetailActivity activity = open(CustomerCardDetailActivity.class, intent);
        View root = activity.getWindow().getDecorView();
        // Waits until the amount is filled and the name has changed from the default 储值卡.
        Backend.await(() -> !text(root, R.id.tv_card_amount).isEmpty() && !"储值卡".equals(text(root, R.id.tv_my_card_name)));
        assertEquals("尊享储值卡", text(root, R.id.tv_my_card_name));
        assertEquals("1280.00", text(root, R.id.tv_card_amount));
    }

    /** Scans a code on the scan screen, as a decoded frame does, and waits for the lookup's dialog. */
    private static Dialog scan(CaptureActivity activity, String code) {
        // onDecodeSuccess is called directly with a CODE_128 result that holds only the text; the
        // remaining arguments are null.
        activity.onDecodeSuccess(new com.google.zxing.Result(code, null, null, com.google.zxing.BarcodeFormat.CODE_128), null, null);
        // Waits for a shown dialog holding the goods code view, the dialog the lookup answers
        // with.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_goods_code) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Goods scanned to add to an order go back to it (2005) when the scan screen is left with the back key. */
    @Test
    public void backKeyReturnsTheScannedGoods() {
        // Opened with the addGoods extra set to 5, as when adding goods to an order.
        CaptureActivity activity = open(CaptureActivity.class, new Intent(context, CaptureActivity.class).putExtra("addGoods", "5"));
        // The dialog's first button is pressed before the screen is left.
        scan(activity, "LY2025001").findViewById(R.id.tv_button1).performClick();
        // onKeyDown is called directly with a back key-down event.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The result code must be Urls.ORDER_ADD_COMMODITY_RESULT.
        assertEquals(Urls.ORDER_ADD_COMMODITY_RESULT, Shadows.shadowOf(activity).getResultCode());
        // The list extra holds the scanned goods; the first must carry the scanned code.
        List<CreateOrderEntity> goods = (List<CreateOrderEntity>) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertEquals("LY2025001", goods.get(0).getGoodsCode());
    }

    /** A goods found after a code that was not shows its own message in the dialog, not the earlier one. */
    @Test
    public void scanAfterAnUnknownCodeShowsItsOwnMessage() {
        CaptureActivity activity = open(CaptureActivity.class, new Intent(context, CaptureActivity.class).putExtra("addGoods", "5"));
        // A code unknown to the backend is answered with 商品不存在 in the dialog.
        Dialog dialog = scan(activity, "XX0000000");
        assertEquals("商品不存在", text(dialog.getWindow().getDecorView(), R.id.tv_goods_code));
        dialog.findViewById(R.id.tv_button1).performClick();
        // The second scan's returned dialog is ignored; the first dialog object is read again.
        scan(activity, "LY2025001");
        // The same dialog object now shows 成功, so the screen reused its dialog and replaced the
        // earlier message.
        assertEquals("成功", text(dialog.getWindow().getDecorView(), R.id.tv_goods_code));
    }
}
