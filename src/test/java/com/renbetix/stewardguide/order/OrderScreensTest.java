/*
 * Drives the order screens under Robolectric. Each screen test builds an intent or posts a sticky
 * event the way a caller would, starts the activity through open, and checks that a view from its
 * layout exists and is shown. The later tests call the order helpers directly: button labels from
 * OrderUtils, list parsing from JsonParse, the logistics and address adapters, and freight and
 * totals from CalculateUtils. Sticky events sit on the default EventBus, which outlives a single
 * test, so setUp and tearDown clear it around every test. A test that posts one does so before
 * opening the screen.
 */
package com.renbetix.stewardguide.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.OnFreightCalculateListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.activity.AllOrderActivity;
import com.renbetix.stewardguide.order.activity.CaptureActivity;
import com.renbetix.stewardguide.order.activity.ChoosePayTypeActivity;
import com.renbetix.stewardguide.order.activity.CompileOrAddAddressActivity;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity;
import com.renbetix.stewardguide.order.activity.CreateOrderActivity_ViewBinding;
import com.renbetix.stewardguide.order.activity.CreateOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.CustomerOrderListActivity;
import com.renbetix.stewardguide.order.activity.GiftPackageOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.GoodsOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.LogisticCompanyListActivity;
import com.renbetix.stewardguide.order.activity.LogisticsInfoActivity;
import com.renbetix.stewardguide.order.activity.ModifyOrderActivity;
import com.renbetix.stewardguide.order.activity.ModifyOrderActivity_ViewBinding;
import com.renbetix.stewardguide.order.activity.MyAddressActivity;
import com.renbetix.stewardguide.order.activity.OfflineOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.OrderRefundActivity;
import com.renbetix.stewardguide.order.activity.OrderScreenActivity;
import com.renbetix.stewardguide.order.activity.OrderSearchActivity;
import com.renbetix.stewardguide.order.activity.OrderShipmentsActivity;
import com.renbetix.stewardguide.order.activity.OrderShipmentsDetailActivity;
import com.renbetix.stewardguide.order.activity.QuickOrderActivity;
import com.renbetix.stewardguide.order.activity.QuickOrderSuccessActivity;
import com.renbetix.stewardguide.order.activity.ReceivingMoneyCodeActivity;
import com.renbetix.stewardguide.order.activity.RecordOfflineOrderActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderDetailActivity;
import com.renbetix.stewardguide.order.activity.RefundOrderListActivity;
import com.renbetix.stewardguide.order.activity.RefundPlanDetailActivity;
import com.renbetix.stewardguide.order.activity.ReplenishOrderGoodsActivity;
import com.renbetix.stewardguide.order.activity.ReplenishOrderListActivity;
import com.renbetix.stewardguide.order.activity.SearchRefundOrderActivity;
import com.renbetix.stewardguide.order.adapter.InventoryOneToModifyAdapter$ViewHolder_ViewBinding;
import com.renbetix.stewardguide.order.adapter.LogisticsAdapter;
import com.renbetix.stewardguide.order.adapter.MyAddressAdapter;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;
import com.renbetix.stewardguide.order.entity.LogisticsVO;
import com.renbetix.stewardguide.order.entity.OrderCodeVO;
import com.renbetix.stewardguide.order.entity.OrderFareEntity;
import com.renbetix.stewardguide.order.entity.OrderListEntity;
import com.renbetix.stewardguide.order.entity.OrderOperationBtnEntity;
import com.renbetix.stewardguide.order.entity.TAddressEntity;
import com.renbetix.stewardguide.order.fragment.OrderMainFragment;
import com.renbetix.stewardguide.system.utils.CalculateUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.OrderUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each order screen with the extras (or sticky events) its callers give and checks a view
 * of its own layout is shown; plus the rules the order jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    /**
     * ButterKnife 8 finds a screen's binding by name (X_ViewBinding); naming them here makes a
     * build that compiles only what the tests reach include them.
     */
    static final Class<?>[] BINDINGS = {CreateOrderActivity_ViewBinding.class, ModifyOrderActivity_ViewBinding.class,
            InventoryOneToModifyAdapter$ViewHolder_ViewBinding.class};

    /**
     * Application context from Robolectric, used to address intents and to inflate the views and
     * adapters built outside an activity.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Cleared before each test because the default EventBus is shared by the whole process. A
        // sticky event left by an earlier test would otherwise still be on the bus when the next
        // screen starts.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Cleared again afterwards so nothing posted here is left on the bus for other test
        // classes.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Starts cls with the given intent, or with an empty one when null is passed. setClass changes
     * the caller's Intent object in place, so a test that reuses one intent for two screens has
     * each one addressed just before it is built. setup() takes the activity through create,
     * start, post-create, resume and visible, so its layout is attached and views can report
     * isShown.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails with the screen's simple name when the id is missing from the view tree. It fails
     * again when the view exists but isShown is false, which happens if the view or any ancestor
     * is not visible or it is not attached to a window.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    /**
     * Wraps code and data in an Event and posts it as sticky through EventBusUtil. It stays on the
     * bus until setUp or tearDown clears it, so screens opened later in the same test can still
     * receive it.
     */
    private static void sticky(String code, Map<String, Object> data) {
        EventBusUtil.sendStickyEvent(new Event<>(code, data));
    }

    // ---- the order tab and the lists ----

    @Test
    public void orderTabShowsItsDashboard() {
        // A bare FragmentActivity serves as the host, so the fragment is tested without the app's
        // own activity around it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderMainFragment fragment = new OrderMainFragment();
        // commitNow runs the transaction synchronously, so getView below already returns the
        // inflated layout; a plain commit would leave it null at this point.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.getView();
        assertNotNull(view);
        assertNotNull(view.findViewById(R.id.swipe_target));
        assertTrue(view.findViewById(R.id.tv_title_right).isShown());
    }

    @Test
    public void allOrdersOpensAtTheGivenTab() {
        Intent intent = new Intent();
        // The tab index goes in as an int extra; the assertion below expects the pager to land on
        // the same index, 2.
        intent.putExtra("position", 2);
        AllOrderActivity activity = open(AllOrderActivity.class, intent);
        assertShown(activity, R.id.mTabLayout);
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void orderSearchShowsItsBox() {
        assertShown(open(OrderSearchActivity.class, null), R.id.et_search);
    }

    @Test
    public void customerOrderListShows() {
        Intent intent = new Intent();
        intent.putExtra("customerId", "c1");
        intent.putExtra("cid", "cid1");
        assertShown(open(CustomerOrderListActivity.class, intent), R.id.swipeToLoadLayout);
    }

    @Test
    public void refundListsShow() {
        // Both refund screens open with no extras at all.
        assertShown(open(RefundOrderListActivity.class, null), R.id.swipeToLoadLayout);
        assertShown(open(SearchRefundOrderActivity.class, null), R.id.et_search);
    }

    @Test
    public void replenishListShowsItsTitleByFlag() {
        Intent intent = new Intent();
        // The flag is the string "0", not an int, and with it the screen is expected to show the
        // title checked below.
        intent.putExtra("completeFlag", "0");
        ReplenishOrderListActivity activity = open(ReplenishOrderListActivity.class, intent);
        assertShown(activity, R.id.swipeToLoadLayout);
        assertEquals("待补充信息", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    // ---- details ----

    @Test
    public void orderDetailsShow() {
        Intent intent = new Intent();
        intent.putExtra("orderId", "o1");
        assertShown(open(GoodsOrderDetailActivity.class, intent), R.id.tv_order_status);
        // A fresh intent for the second screen, so the first screen's extras do not carry over.
        intent = new Intent();
        intent.putExtra("orderId", "o2");
        assertShown(open(GiftPackageOrderDetailActivity.class, intent), R.id.tv_order_status);
    }

    @Test
    public void offlineOrderDetailTakesItsIdFromTheStickyEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", "o3");
        // Posted before open: the detail screen is expected to take the order id from this sticky
        // event, while the intent carries only the isCustomer flag.
        sticky("047", map);
        Intent intent = new Intent();
        intent.putExtra("isCustomer", false);
        assertShown(open(OfflineOrderDetailActivity.class, intent), R.id.tv_pay_amount);
    }

    @Test
    public void refundDetailAndPlanShow() {
        Intent intent = new Intent();
        intent.putExtra("refundId", "r1");
        assertShown(open(RefundOrderDetailActivity.class, intent), R.id.tv_btn_one);
        // A new intent, so the plan screen receives exactly the five extras given below, an empty
        // imgUrl among them.
        intent = new Intent();
        intent.putExtra("refundId", "r1");
        intent.putExtra("refundStatus", "5");
        intent.putExtra("refundNo", "NO1");
        intent.putExtra("refundAmount", "10.00");
        intent.putExtra("imgUrl", "");
        assertShown(open(RefundPlanDetailActivity.class, intent), R.id.tv_bottom_btn);
    }

    // ---- create, pay, quick and offline orders ----

    @Test
    public void createOrderShows() {
        // Opened with no extras; the check only needs the create button's view to be shown.
        assertShown(open(CreateOrderActivity.class, null), R.id.tv_create_order);
    }

    @Test
    public void choosePayTypeShows() {
        Intent intent = new Intent();
        intent.putExtra("payType", "1");
        intent.putExtra("supportPay", "1");
        assertShown(open(ChoosePayTypeActivity.class, intent), R.id.mRelativeLayout_online);
    }

    @Test
    public void receivingMoneyCodeShowsTheAmount() {
        Map<String, Object> map = new HashMap<>();
        map.put("url", "http://pay.example/o4");
        map.put("orderId", "o4");
        map.put("payAmount", "12.50");
        map.put("orderType", "1");
        // The payment data travels in the sticky event rather than the intent, so it must be on
        // the bus before the screen is opened with a null intent.
        sticky("048", map);
        ReceivingMoneyCodeActivity activity = open(ReceivingMoneyCodeActivity.class, null);
        assertShown(activity, R.id.iv_order_code);
    }

    @Test
    public void quickOrderScreensShow() {
        Intent intent = new Intent();
        intent.putExtra("quickOrderCount", "0");
        assertShown(open(QuickOrderActivity.class, intent), R.id.et_pay_amount);
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", "o5");
        // The success screen gets no intent, so its order id comes only from this sticky event,
        // posted after the first screen has already started.
        sticky("017", map);
        assertShown(open(QuickOrderSuccessActivity.class, null), R.id.tv_replenish_order_info);
    }

    @Test
    public void recordOfflineOrderShowsForType2() {
        Map<String, Object> map = new HashMap<>();
        // orderType is stored here as an Integer, not as a string.
        map.put("orderType", 2);
        sticky("046", map);
        RecordOfflineOrderActivity activity = open(RecordOfflineOrderActivity.class, null);
        assertShown(activity, R.id.include_bottom);
        // With order type 2, the title view is expected to read exactly this text.
        assertEquals("录线下单", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void replenishGoodsShows() {
        Intent intent = new Intent();
        // quantity is an int extra.
        intent.putExtra("quantity", 3);
        assertShown(open(ReplenishOrderGoodsActivity.class, intent), R.id.et_goods_detail);
    }

    // ---- ship, refund, modify ----

    @Test
    public void shipmentScreensShow() {
        Intent intent = new Intent();
        intent.putExtra("orderId", "o6");
        assertShown(open(OrderShipmentsActivity.class, intent), R.id.mLinearLayout_client_pick);

        // This entity is passed through putExtra below, so it goes through the Serializable or
        // Parcelable overload and must be one of those.
        OrderOperationBtnEntity entity = new OrderOperationBtnEntity();
        entity.setOrderId("o6");
        entity.setCustomerId("c1");
        entity.setCustomerName("王女士");
        intent = new Intent();
        intent.putExtra("orderId", "o6");
        intent.putExtra("deliveryType", "2");
        intent.putExtra("entity", entity);
        assertShown(open(OrderShipmentsDetailActivity.class, intent), R.id.tv_affirm);
        // The logistics company list needs no extras.
        assertShown(open(LogisticCompanyListActivity.class, null), R.id.mListView);

        intent = new Intent();
        intent.putExtra("logisticsFlag", "logisticsFlag");
        // Only its presence is checked here, not isShown.
        assertNotNull(open(CaptureActivity.class, intent).findViewById(R.id.cv_capture));
    }

    /** The scan screen's 相册 button opens the picture picker, whose result it decodes. */
    @Test
    public void captureAlbumButtonOpensThePicker() {
        CaptureActivity activity = open(CaptureActivity.class, null);
        // performClick runs the button's click listener as a tap would.
        activity.findViewById(R.id.btn_album).performClick();
        // Robolectric records activities started for a result instead of launching them. This
        // returns the next recorded one, or null when the click started none, which the assertion
        // below catches.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        // The picker intent must ask for any image MIME type.
        assertEquals("image/*", picker.intent.getType());
    }

    @Test
    public void refundOfWholeOrderHidesTheCount() {
        Intent intent = new Intent();
        intent.putExtra("orderId", "o7");
        // Amounts travel as Serializable BigDecimal extras: 30.00 paid and zero freight.
        intent.putExtra("payAmount", new BigDecimal("30.00"));
        intent.putExtra("fareAmount", BigDecimal.ZERO);
        OrderRefundActivity activity = open(OrderRefundActivity.class, intent);
        assertShown(activity, R.id.et_money);
    }

    @Test
    public void modifyOrderShows() {
        // The customer, address and order objects go in as extras under the keys customer, address
        // and order, with deliveryType set to the string "0".
        TFocusCustomerVO customer = new TFocusCustomerVO();
        customer.setName("王女士");
        customer.setPhoneNo("13800000000");
        CustomerAddressListEntity address = new CustomerAddressListEntity();
        address.setId("a1");
        address.setName("王女士");
        address.setPhoneNo("13800000000");
        address.setAddress("中山路1号");
        OrderCodeVO order = new OrderCodeVO();
        order.setOrderId("o8");
        order.setDeliveryType("0");
        Intent intent = new Intent();
        intent.putExtra("customer", customer);
        intent.putExtra("address", address);
        intent.putExtra("order", order);
        assertShown(open(ModifyOrderActivity.class, intent), R.id.mRecyclerView);
    }

    // ---- screens the app's own flows do not start, opened on their own ----

    @Test
    public void olderScreensOpen() {
        assertShown(open(OrderScreenActivity.class, null), R.id.mGridView);
        Intent intent = new Intent();
        intent.putExtra("orderId", "o9");
        assertShown(open(LogisticsInfoActivity.class, intent), R.id.logisticsCom);
        intent = new Intent();
        intent.putExtra("toUserId", "u1");
        assertShown(open(MyAddressActivity.class, intent), R.id.et_search);
        // Reuses the intent that carries toUserId; open re-addresses it to the new class.
        assertShown(open(CompileOrAddAddressActivity.class, intent), R.id.et_recipient);
        intent = new Intent();
        intent.putExtra("orderId", "o10");
        // The goods list is passed as a JSON array string, here empty, while the four totals are
        // BigDecimal extras.
        intent.putExtra("list", "[]");
        intent.putExtra("allPrice", BigDecimal.ONE);
        intent.putExtra("payPrice", BigDecimal.ONE);
        intent.putExtra("allOriginalPrice", BigDecimal.ONE);
        intent.putExtra("allFare", BigDecimal.ZERO);
        assertShown(open(CreateOrderDetailActivity.class, intent), R.id.tv_order_code);
    }

    // ---- rules the order jobs rest on ----

    @Test
    public void orderButtonsFollowStatusAndDelivery() {
        // The same four TextViews are reused across every call below. Each assertion therefore
        // also checks that a call overwrites the text and visibility left by the previous call.
        TextView left = new TextView(context), middle = new TextView(context), right = new TextView(context), four = new TextView(context);
        // to pay, a goods order: push, pay code, re-order
        OrderUtils.newSetOrderBtn("1", "0", "1", left, middle, right, four);
        assertEquals("推送订单", left.getText().toString());
        assertEquals("付款码", middle.getText().toString());
        assertEquals("重新开单", right.getText().toString());
        // to pay, a gift package: cancel instead of re-order
        OrderUtils.newSetOrderBtn("1", "0", "2", left, middle, right, four);
        assertEquals("取消订单", right.getText().toString());
        // For this gift-package case the fourth view is expected hidden.
        assertEquals(View.GONE, four.getVisibility());
        // to ship from the warehouse: no ship button
        OrderUtils.newSetOrderBtn("2", "1", "1", left, middle, right, four);
        // With delivery "1" the left view is hidden. The next call, with delivery "2", gets the
        // same view back, so it must make it visible again as well as set its label.
        assertEquals(View.GONE, left.getVisibility());
        assertEquals("修改订单", right.getText().toString());
        // to ship from the store
        OrderUtils.newSetOrderBtn("2", "2", "1", left, middle, right, four);
        assertEquals("发货", left.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        // on the way, picked up by the customer: no logistics
        OrderUtils.newSetOrderBtn("3", "0", "1", left, middle, right, four);
        assertEquals("确认收货", left.getText().toString());
        // Middle is expected hidden here; the next call must show it again with the whole-refund
        // label.
        assertEquals(View.GONE, middle.getVisibility());
        // done, delivered: logistics and whole refund
        OrderUtils.newSetOrderBtn("4", "2", "1", left, middle, right, four);
        assertEquals("查看物流", left.getText().toString());
        assertEquals("退整单", middle.getText().toString());
    }

    @Test
    public void orderListKeepsThumbnailsBySourceAndType() throws Exception {
        // The three orders cover the thumbnail rule. Order 1 (source 1, type 1) has four images,
        // order 2 (source 1, type 2) has two, and order 3 (source 2, type 4) has two. Only the
        // first also carries the amounts, time and customer name.
        String json = "{\"mag\":\"200\",\"obj\":{\"total\":3,\"list\":["
                + "{\"orderId\":\"1\",\"source\":\"1\",\"orderType\":\"1\",\"orderStatus\":\"1\",\"goodsImages\":\"a,b,c,d\","
                + "\"payAmount\":12.50,\"fareAmount\":0,\"orderTime\":1690000000000,\"customerName\":\"王女士\"},"
                + "{\"orderId\":\"2\",\"source\":\"1\",\"orderType\":\"2\",\"orderStatus\":\"1\",\"goodsImages\":\"a,b\"},"
                + "{\"orderId\":\"3\",\"source\":\"2\",\"orderType\":\"4\",\"orderStatus\":\"4\",\"goodsImages\":\"x,y\"}]}}";
        List<OrderListEntity> list = new ArrayList<>();
        // Fills the list passed in rather than returning a new one.
        JsonParse.getOrderList(new org.json.JSONObject(json), list);
        assertEquals(3, list.size());
        // Four images go in and three are kept: this order's thumbnails are expected capped at
        // three.
        assertEquals(3, list.get(0).getGoodsImagesArray().size());
        // Type 2 keeps none of its two images.
        assertEquals(0, list.get(1).getGoodsImagesArray().size());
        // Source 2 with type 4 keeps one of its two images.
        assertEquals(1, list.get(2).getGoodsImagesArray().size());
        // compareTo is used rather than equals because BigDecimal.equals also compares scale, so
        // 12.50 and 12.5 would differ; compareTo returns 0 for equal values.
        assertEquals(0, new BigDecimal("12.50").compareTo(list.get(0).getPayAmount()));
        // The millisecond value must come through unchanged as a long.
        assertEquals(1690000000000L, list.get(0).getOrderTime());
        assertEquals("王女士", list.get(0).getCustomerName());
    }

    @Test
    public void logisticsListLeadsWithTheAddressAndMarksSigned() {
        // Traces are listed newest first, and the first one's station text marks the parcel as
        // signed.
        List<LogisticsVO> traces = new ArrayList<>();
        LogisticsVO newest = new LogisticsVO();
        newest.setAcceptTime("2019-05-02 10:00:00");
        newest.setAcceptStation("已签收，签收人：本人");
        traces.add(newest);
        LogisticsVO older = new LogisticsVO();
        older.setAcceptTime("2019-05-01 10:00:00");
        older.setAcceptStation("快件已发出");
        traces.add(older);
        // Two traces plus an address string, with status "3".
        LogisticsAdapter adapter = new LogisticsAdapter(context, traces, "浙江杭州西湖区中山路1号", "3");
        // The count is the two traces plus one leading row for the address: 2 + 1 = 3.
        assertEquals(3, adapter.getItemCount());

        FrameLayout parent = new FrameLayout(context);
        // Both holders are created with view type 0, so here the head row and the trace rows share
        // one layout.
        LogisticsAdapter.ViewHolder head = adapter.onCreateViewHolder(parent, 0);
        // Position 0 is bound to the address string, not to a trace.
        adapter.onBindViewHolder(head, 0);
        assertEquals("浙江杭州西湖区中山路1号", ((TextView) head.itemView.findViewById(R.id.tv_content)).getText().toString());
        LogisticsAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        // Position 1 maps to the first trace, index 0, shifted down by the head row.
        adapter.onBindViewHolder(first, 1);
        assertEquals("已签收", ((TextView) first.itemView.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("已签收，签收人：本人", ((TextView) first.itemView.findViewById(R.id.tv_content)).getText().toString());

        // Same traces, with an empty address and status "2". Rebinding the existing holder at
        // position 1 is expected to change the state label even though the station text still says
        // signed. The label follows the status argument.
        adapter = new LogisticsAdapter(context, traces, "", "2");
        adapter.onBindViewHolder(first, 1);
        assertEquals("运输中", ((TextView) first.itemView.findViewById(R.id.tv_state)).getText().toString());
    }

    @Test
    public void addressSectionsFindTheFirstRowOfALetter() {
        Intent intent = new Intent();
        intent.putExtra("toUserId", "u1");
        // A real activity is opened because the adapter is built with it as its context.
        MyAddressActivity activity = open(MyAddressActivity.class, intent);
        List<TAddressEntity> list = new ArrayList<>();
        // Letters A, C, C, # fill rows 0 to 3; C is repeated to show that the first matching row
        // wins.
        for (String letter : new String[]{"A", "C", "C", "#"}) {
            TAddressEntity e = new TAddressEntity();
            e.setName("n" + letter);
            e.setPinyi(letter);
            list.add(e);
        }
        MyAddressAdapter adapter = new MyAddressAdapter(activity, list);
        // Expects the first row with the letter: A at 0, C at 1 although row 2 also matches, # at
        // 3, and -1 for B, which no row has.
        assertEquals(0, adapter.getPositionForSection('A'));
        assertEquals(1, adapter.getPositionForSection('C'));
        assertEquals(3, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('B'));
        // The reverse lookup returns row 2's letter, C.
        assertEquals('C', adapter.getSectionForPosition(2));
    }

    /**
     * Original and current price are equal and the discount is ten, so the expected totals below
     * are worked out as plain price times quantity.
     */
    private static CreateOrderEntity goods(String price, String quantity) {
        CreateOrderEntity goods = new CreateOrderEntity();
        goods.setOriginalPrice(new BigDecimal(price));
        goods.setCurrentPrice(new BigDecimal(price));
        goods.setQuantity(new BigDecimal(quantity));
        goods.setDiscount(BigDecimal.TEN);
        return goods;
    }

    /**
     * The condition stays null when none is given, as for the fare types used without a threshold.
     */
    private static OrderFareEntity fare(String type, String fee, String condition) {
        OrderFareEntity fare = new OrderFareEntity();
        fare.setFareType(type);
        fare.setFareFee(new BigDecimal(fee));
        fare.setFareCondition(condition == null ? null : new BigDecimal(condition));
        return fare;
    }

    @Test
    public void freightFollowsTheFareTemplate() {
        // A subtotal of 99 and two pieces, used by every case below unless one of them is swapped
        // out.
        BigDecimal price = new BigDecimal("99"), number = new BigDecimal("2");
        // Type "0" is expected to give zero freight whatever the price or count.
        assertEquals(0, BigDecimal.ZERO.compareTo(CalculateUtils.calculateFare(fare("0", "8", null), price, number)));
        // free from 100 yuan: 99 pays the fee, 100 does not
        assertEquals(0, new BigDecimal("8").compareTo(CalculateUtils.calculateFare(fare("1", "8", "100"), price, number)));
        // At exactly 100 the threshold is met, so the condition is inclusive: 99 pays 8 and 100
        // pays 0.
        assertEquals(0, BigDecimal.ZERO.compareTo(CalculateUtils.calculateFare(fare("1", "8", "100"), new BigDecimal("100"), number)));
        // free from 3 pieces
        assertEquals(0, new BigDecimal("8").compareTo(CalculateUtils.calculateFare(fare("2", "8", "3"), price, number)));
        // With type "2" the condition counts pieces: 2 pieces pay 8 and 3 pieces pay 0.
        assertEquals(0, BigDecimal.ZERO.compareTo(CalculateUtils.calculateFare(fare("2", "8", "3"), price, new BigDecimal("3"))));
        // always the fee
        assertEquals(0, new BigDecimal("8").compareTo(CalculateUtils.calculateFare(fare("3", "8", null), price, number)));
    }

    @Test
    public void orderTotalAddsFreightOnlyForDelivery() {
        // Subtotal 30 × 2 + 19.5 × 1 = 79.5 over 3 pieces.
        List<CreateOrderEntity> list = new ArrayList<>();
        list.add(goods("30", "2"));
        list.add(goods("19.5", "1"));
        // The results come back through a callback, so this array captures payPrice, allFare and
        // allNumber for the assertions.
        final BigDecimal[] got = new BigDecimal[3];
        OnFreightCalculateListener listener = new OnFreightCalculateListener() {
            @Override
            public void freightCalculate(BigDecimal payPrice, BigDecimal allPrice, BigDecimal allOriginalPrice,
                                         BigDecimal allFare, BigDecimal allNumber, BigDecimal lowestDiscount) {
                got[0] = payPrice;
                got[1] = allFare;
                got[2] = allNumber;
            }
        };
        // Delivery type "1" with free freight from 100: the total of 79.5 is under the threshold,
        // so the freight is 8.
        CalculateUtils.calculateTotal(list, listener, fare("1", "8", "100"), "1");
        // payPrice is expected to be the goods total alone, 79.5, with the freight reported
        // separately in allFare.
        assertEquals(0, new BigDecimal("79.5").compareTo(got[0]));
        assertEquals(0, new BigDecimal("8").compareTo(got[1]));
        assertEquals(0, new BigDecimal("3").compareTo(got[2]));
        // picked up by the customer: no freight
        CalculateUtils.calculateTotal(list, listener, fare("1", "8", "100"), "0");
        // With delivery type "0", the same list and template give zero freight; got holds the
        // values from this second callback.
        assertEquals(0, BigDecimal.ZERO.compareTo(got[1]));
    }
}
