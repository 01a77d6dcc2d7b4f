/*
 * Drives the app's older activities under Robolectric, either only opening one with the extras its
 * callers pass and checking that a layout view is shown, or walking a flow across several screens
 * against Backend after logging in through the login screen. open builds, sets up and idles a
 * screen before checking the view. next takes the intent the previous screen started, checks its
 * target class and builds it, keeping that intent in the static started so back can deliver the
 * finished screen's result to its caller. data reads the backend's stored records by reflection so
 * a test can check what a request changed. Two subclasses capture posts into the shared posts list
 * instead of sending them, and answer replays a JSON reply into the captured handlers.
 */
package com.renbetix.stewardguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.fragment.ClienWeekStatisticsFragment;
import com.renbetix.stewardguide.login.activity.LoginActivity;
import com.renbetix.stewardguide.order.activity.MyAddressActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.wheelview.WheelView;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.views.StatisticsView;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.backend.BackendServer;
import stub.backend.Data;
import stub.backend.Endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each older screen that is built, with the extras its callers give, and checks that a
 * view of its own layout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    /**
     * Extras are read as key/value pairs: the loop stops once i + 1 reaches the length, so a
     * trailing key with no value is dropped, e.g. ("orderId", "o1", "x") puts only orderId.
     */
    private static Activity open(Class<? extends Activity> screen, int viewId, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start and resume and makes it visible; idling
        // the main looper next runs work the screen posted, so views changed by posted callbacks
        // are in place before they are checked.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(viewId);
        assertNotNull(view);
        // isShown is true only when the view and every ancestor are visible and attached to a
        // window, so a view inside a hidden container fails here.
        assertTrue(view.isShown());
        return activity;
    }

    /**
     * JUnit runs this after every test, including one whose assertion failed.
     */
    @After
    public void settle() {
        Backend.settle();
    }

    /** Logs in as guide u1 (13800000001) through the login screen, as the start does. */
    private static void logIn() {
        // The backend is started before any screen is built, because the login screen posts as
        // soon as login is tapped.
        Backend.start();
        Context context = RuntimeEnvironment.getApplication();
        // The permission is granted to the application before the login screen is created, so a
        // check for it during setup finds it granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PreferenceUtils.setPrefString(context, "N", "Y");
        // The version name is set on the package manager's own mutable package info, so the app's
        // later lookup of its package reads "1.0".
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = "1.0";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("guide001");
        login.findViewById(R.id.login).performClick();
        // The token is stored only after the login request has answered, so a non-empty token
        // means the login round trip is done.
        Backend.await(() -> PreferenceUtils.getPrefString(login, "token", "").length() > 0);
        // the screen the login opens (MainActivity) is not part of these jobs
        Backend.await(() -> Shadows.shadowOf(login).getNextStartedActivity() != null);
    }

    /**
     * Shared by next and back: each call to next overwrites it, so back always answers the intent
     * of the most recent next, and it is static, so it outlives a single test.
     */
    private static Intent started;

    /** Builds the screen that the last tap on from started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // peek waits without consuming the intent; the get that follows removes it, so the
        // following call sees the next started activity rather than this one again.
        Backend.await(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        started = Shadows.shadowOf(from).getNextStartedActivity();
        // A click that started a different screen fails here instead of building the expected
        // screen with the wrong intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the result that screen finished with back to from, as the system does. */
    private static void back(Activity from, Activity screen) {
        // The screen must already have called finish; its result code and data are read from the
        // shadow after that.
        assertTrue(screen.isFinishing());
        // receiveResult matches started to the request code the caller used, then calls the
        // caller's onActivityResult with the code and intent the screen set.
        Shadows.shadowOf(from).receiveResult(started, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Data data() {
        try {
            // The backend's record store lives in a private field named data on Endpoints, reached
            // through the instance BackendServer.endpoints() returns.
            java.lang.reflect.Field field = Endpoints.class.getDeclaredField("data");
            field.setAccessible(true);
            return (Data) field.get(BackendServer.endpoints());
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access turns into an AssertionError, so the calling test
            // fails instead of declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * An order's receiver changed from its detail (region from the picker) comes back to the detail and to the order;
     * a goods price typed there that is no number keeps the price dialog open and the price as it was.
     */
    @Test
    public void orderAddressChangeReturnsToTheDetail() {
        logIn();
        // Order o1 in state 0; the address arrives after the detail request answers, hence the
        // wait.
        Activity detail = open(StayPrivilegeDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "0");
        Backend.await(() -> text(detail, R.id.address).contains("南京西路1266号8楼"));
        // getChildAt works only on rows the ListView has laid out, so the first goods row must be
        // on screen.
        View row = ((ListView) detail.findViewById(R.id.listview)).getChildAt(0);
        String price = ((TextView) row.findViewById(R.id.commodity_money)).getText().toString();
        row.findViewById(R.id.affirmOrChange).performClick();
        Dialog priceDialog = ShadowDialog.getLatestDialog();
        ((TextView) priceDialog.findViewById(R.id.price)).setText(".");
        priceDialog.findViewById(R.id.submit).performClick();
        assertTrue(priceDialog.isShowing());
        assertEquals(price, ((TextView) row.findViewById(R.id.commodity_money)).getText().toString());
        detail.findViewById(R.id.modification).performClick();
        // The edit screen starts with the order's current region filled in from the detail.
        Activity edit = next(detail, CompileOrAddAddressActivity.class);
        assertEquals("上海市/上海市/静安区", text(edit, R.id.et_getUserArea));
        edit.findViewById(R.id.et_getUserArea).performClick();
        // Opening the region picker and cancelling it must leave the form usable, with its save
        // button still shown.
        edit.findViewById(R.id.text_cancel).performClick();
        assertTrue(edit.findViewById(R.id.affirm).isShown());
        edit.findViewById(R.id.et_getUserArea).performClick();
        ((WheelView) edit.findViewById(R.id.year)).setCurrentItem(5);
        edit.findViewById(R.id.text_ok).performClick();
        assertEquals("浙江省/杭州市/上城区", text(edit, R.id.et_getUserArea));
        ((TextView) edit.findViewById(R.id.et_detail_address)).setText("延安路98号");
        ((TextView) edit.findViewById(R.id.et_post)).setText("310000");
        edit.findViewById(R.id.affirm).performClick();
        // The edit screen finishes only after its save request has answered.
        Backend.await(edit::isFinishing);
        back(detail, edit);
        // The detail shows province, city, district and street joined by spaces, while the picker
        // field joins them with slashes.
        assertEquals("浙江省 杭州市 上城区 延安路98号", text(detail, R.id.address));
        // The saved order record carries the new street and province, so the change reached the
        // backend and not only the screen.
        Map<String, Object> order = data().first("orders", "orderId", "o1");
        assertEquals("延安路98号", order.get("reciverDetailInfo"));
        assertEquals("浙江省", order.get("reciverProvince"));
    }

    /** An order's receiver saved after the region picker was closed with cancel keeps the region shown. */
    @Test
    public void orderAddressPickerCancelKeepsTheRegion() {
        logIn();
        Activity detail = open(StayPrivilegeDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "0");
        // Waits until the order's address has loaded before opening the edit screen.
        Backend.await(() -> text(detail, R.id.address).contains("市"));
        detail.findViewById(R.id.modification).performClick();
        Activity edit = next(detail, CompileOrAddAddressActivity.class);
        String region = text(edit, R.id.et_getUserArea);
        edit.findViewById(R.id.et_getUserArea).performClick();
        edit.findViewById(R.id.text_cancel).performClick();
        ((TextView) edit.findViewById(R.id.et_post)).setText("200040");
        edit.findViewById(R.id.affirm).performClick();
        Backend.await(edit::isFinishing);
        Map<String, Object> order = data().first("orders", "orderId", "o1");
        // The region shown on the edit screen, split on slashes, must equal the stored province,
        // city and region, so cancelling the picker did not clear it.
        assertEquals(region, order.get("reciverProvince") + "/" + order.get("reciverCity") + "/" + order.get("reciverRegion"));
    }

    /** A coupon picked in chat goes to the customer and into the conversation. */
    @Test
    public void chatCouponPickSendsTheCoupon() {
        logIn();
        FixedPersonVO person = new FixedPersonVO();
        person.setUserId("c2");
        person.setImUserName("im_c2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("FixedPersonVO", person);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // The coupon button starts the coupon list screen, which is built next from the started
        // intent.
        chat.findViewById(R.id.chat_ticket).performClick();
        Activity coupons = next(chat, DiscountCouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The RecyclerView creates item views only during layout, so it is measured and laid out
        // at a fixed size before getChildAt(0) can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        coupons.findViewById(R.id.affirm).performClick();
        back(chat, coupons);
        // The chat sends the picked coupon after the result comes back, so the wait covers that
        // send reaching the local conversation.
        Backend.await(() -> EMChatManager.getInstance().getConversation("im_c2").getAllMsgCount() > 0);
        assertEquals("6", EMChatManager.getInstance().getConversation("im_c2").getMessage(0).getStringAttribute("tag", ""));
        // Two ticket records for customer c2 and ticket t1 are expected in the backend once the
        // coupon is sent.
        assertEquals(2, data().where("customerTickets", "cid", "c2", "ticketId", "t1").size());
    }

    /** A saved article picked in chat goes into the conversation. */
    @Test
    public void chatSavedArticlePickSendsTheArticle() {
        logIn();
        FixedPersonVO person = new FixedPersonVO();
        person.setUserId("c1");
        person.setImUserName("im_c1");
        person.setType("4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("FixedPersonVO", person);
        Activity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.chat_collect).performClick();
        Activity saved = next(chat, MyCollectActivity.class);
        ListView list = saved.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // performItemClick with a null view fires the list's item listener for position 0 as a tap
        // would.
        list.performItemClick(null, 0, 0);
        back(chat, saved);
        Backend.await(() -> EMChatManager.getInstance().getConversation("im_c1").getAllMsgCount() > 0);
        // The article message carries the news id as its nid attribute.
        assertEquals("news2", EMChatManager.getInstance().getConversation("im_c1").getMessage(0).getStringAttribute("nid", ""));
    }

    /** A received expert card tapped in chat opens that expert's details. */
    @Test
    public void chatReceivedCardOpensItsPerson() {
        logIn();
        // A text message built with a received direction and the card attributes is added to the
        // local conversation before the chat opens, so the chat list shows it as an incoming row.
        EMMessage card = EMMessage.createSendMessage(EMMessage.Type.TXT);
        card.direct = EMMessage.Direct.RECEIVE;
        card.addBody(new TextMessageBody("名片推送"));
        card.setAttribute("tag", "4");
        card.setAttribute("type", "1");
        card.setAttribute("userid", "u7");
        EMChatManager.getInstance().getConversation("im_c3").addMessage(card);
        // The chat reads its IM user name and password from these preferences, so they are stored
        // before it is built.
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "imUserName", "im_u1");
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "imUserPwd", "guide001");
        FixedPersonVO person = new FixedPersonVO();
        person.setUserId("c3");
        person.setImUserName("im_c3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("FixedPersonVO", person);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        ListView list = chat.getListView();
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // getView builds a fresh row for position 0 without layout; tapping the left card area
        // starts the person's detail screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.mRelativeLayout_phone_left).performClick();
        next(chat, SpecialistDetailsActivity.class);
        // The detail receives the user id taken from the card's userid attribute.
        assertEquals("u7", started.getStringExtra("userid"));
    }

    /** Picks the first courier in the return-waybill dialog just opened, types the waybill and submits it. */
    private static void returnWaybill(Activity from, String waybill) {
        // The dialog is created only after a tap, so the wait checks that the latest dialog is
        // showing and holds the courier field.
        Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.logisticsCom) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logisticsCom).performClick();
        ((ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ((TextView) dialog.findViewById(R.id.logisticsNum)).setText(waybill);
        dialog.findViewById(R.id.submit).performClick();
        // Submitting the waybill starts the logistics screen from the same screen that opened the
        // dialog.
        LogisticsInfoActivity logistics = next(from, LogisticsInfoActivity.class);
        Backend.await(() -> text(logistics, R.id.logisticsNum).equals(waybill));
        assertEquals("顺丰速运", text(logistics, R.id.logisticsCom));
    }

    /** A return waybill typed on the older after-sale list, and on a return's detail, reaches the logistics view. */
    @Test
    public void returnWaybillReachesTheLogisticsView() {
        logIn();
        // The older list opened with status 5, the after-sale state whose rows offer the return
        // action.
        Activity returns = open(StayPaymentActivity.class, R.id.back, "order_status", "5");
        ListView list = returns.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The return button of row 0 opens the waybill dialog that returnWaybill fills in.
        list.getAdapter().getView(0, null, list).findViewById(R.id.close_order).performClick();
        returnWaybill(returns, "SF1300000101");
        list.performItemClick(null, 0, 0);
        Activity detail = next(returns, RetreatMoneyDetailActivity.class);
        // On the detail, the same button first opens the waybill dialog; once a waybill is saved
        // it opens the logistics view directly, as the second tap checks.
        detail.findViewById(R.id.close_order).performClick();
        returnWaybill(detail, "SF1300000102");
        detail.findViewById(R.id.close_order).performClick();
        LogisticsInfoActivity again = next(detail, LogisticsInfoActivity.class);
        Backend.await(() -> text(again, R.id.logisticsNum).equals("SF1300000102"));
        assertEquals("顺丰速运", text(again, R.id.logisticsCom));
    }

    /** The logistics view opened from an older order detail shows the courier and waybill passed and its traces. */
    @Test
    public void logisticsFromAnOlderOrderShowsWhatWasPassed() {
        logIn();
        Activity detail = open(StayPaymentDetailsActivity.class, R.id.back, "orderId", "o3", "order_statu", "3");
        // The button label changes once the order has loaded in state 3, and only then does it
        // open logistics.
        Backend.await(() -> text(detail, R.id.close_order).equals("查看物流"));
        detail.findViewById(R.id.close_order).performClick();
        Activity logistics = next(detail, LogisticsInfoActivity.class);
        Backend.await(() -> text(logistics, R.id.logisticsCom).equals("顺丰速运"));
        assertEquals("SF1300000003", text(logistics, R.id.logisticsNum));
        // The trace list holds three entries for this order.
        assertEquals(3, ((ListView) logistics.findViewById(R.id.listView)).getAdapter().getCount());
    }

    /** The customer file's drawer picks which answers the page shows. */
    @Test
    public void fullClientDetailsDrawerPicksTheAnswers() {
        // This test does not log in; the page and drawer work without a token.
        FullClientDetailsActivityH5Activity file = (FullClientDetailsActivityH5Activity) open(FullClientDetailsActivityH5Activity.class, R.id.title, "userid", "u1", "stageValue", "1");
        file.findViewById(R.id.menu).performClick();
        // Tapping the menu unlocks the right-hand drawer.
        assertEquals(android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED, file.mDrawerLayout.getDrawerLockMode(Gravity.RIGHT));
        file.findViewById(R.id.rl02).performClick();
        // Picking a drawer row reloads the page with that row's search type appended to the URL.
        assertTrue(Shadows.shadowOf((android.webkit.WebView) file.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("&searchType=3"));
    }

    /** The address picked for a pre-order (the program's address list) shows on the pre-order. */
    @Test
    public void beforehandOrderAddressPick() {
        logIn();
        Activity order = open(CreateBeforehandOrderActivity.class, R.id.back);
        // This row starts the program's address list, and the address picked there is returned to
        // the pre-order.
        order.findViewById(R.id.rl).performClick();
        Activity addresses = next(order, MyAddressActivity.class);
        ListView list = addresses.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        back(order, addresses);
        // The pre-order shows the address parts joined with no separator.
        assertEquals(text(order, R.id.address), "上海市静安区南京西路1266号8楼");
    }

    @Test
    public void opensUserintegralActivity() {
        open(UserintegralActivity.class, R.id.back);
    }

    @Test
    public void opensBrandCommodityListActivity() {
        open(BrandCommodityListActivity.class, R.id.back, "brandId", "1", "brandName", "品牌");
    }

    @Test
    public void opensClientActivity() {
        open(ClientActivity.class, R.id.back);
    }

    @Test
    public void opensStayPaymentActivity() {
        open(StayPaymentActivity.class, R.id.back, "order_status", "4");
    }

    @Test
    public void opensChatActivity() {
        open(ChatActivity.class, R.id.mRelativeLayout_other);
    }

    @Test
    public void opensShowBigImage() {
        open(ShowBigImage.class, R.id.image);
    }

    @Test
    public void opensClientCarActivity() {
        open(ClientCarActivity.class, R.id.swipeToLoadLayout, "userid", "u1");
    }

    @Test
    public void opensChooseTagTwoActivity() {
        open(ChooseTagTwoActivity.class, R.id.back);
    }

    @Test
    public void opensStayPaymentDetailsActivity() {
        // Tapping back before the order request answers must still finish the screen.
        Activity detail = open(StayPaymentDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "1");
        // back before the order has come
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void opensStoreActivity() {
        open(StoreActivity.class, R.id.back);
    }

    @Test
    public void opensPayAboutActivity() {
        open(PayAboutActivity.class, R.id.swipeToLoadLayout, "toUserId", "u1");
    }

    @Test
    public void opensAddSucceedActivity() {
        open(AddSucceedActivity.class, R.id.bnt);
    }

    @Test
    public void opensSpecialistDetailsActivity() {
        open(SpecialistDetailsActivity.class, R.id.back, "userid", "u1", "helper_type", "1", "friendId", "f1");
    }

    @Test
    public void opensClinetDetailsActivity() {
        open(ClinetDetailsActivity.class, R.id.client_photo, "userid", "u1");
    }

    @Test
    public void opensCreateBeforehandOrderActivity() {
        open(CreateBeforehandOrderActivity.class, R.id.back);
    }

    @Test
    public void opensSearchActivity() {
        open(SearchActivity.class, R.id.history, "type", "1");
    }

    @Test
    public void opensInformationDeilActivity() {
        // The url extra must be passed unchanged to the screen the push button starts.
        Activity info = open(InformationDeilActivity.class, R.id.mRelativeLayout, "nid", "n1", "url", "http://api.example:8889/tNewsController.do?viewNewsContent&nid=n1", "coverPic", "");
        info.findViewById(R.id.text_tuisong).performClick();
        Intent push = Shadows.shadowOf(info).getNextStartedActivity();
        assertNotNull(push);
        assertEquals("http://api.example:8889/tNewsController.do?viewNewsContent&nid=n1", push.getStringExtra("url"));
    }

    @Test
    public void opensBrandIntroduceActivity() {
        open(BrandIntroduceActivity.class, R.id.mWebView, "brandId", "1", "brandName", "品牌");
    }

    @Test
    public void opensCombinationActivity() {
        open(CombinationActivity.class, R.id.text_push, "commodityId", "g1");
    }

    @Test
    public void opensReplaceBuyOrderDetailActivity() {
        open(ReplaceBuyOrderDetailActivity.class, R.id.back, "orderId", "o1", "isRead", "1");
    }

    @Test
    public void opensOrderMainActivity() {
        open(OrderMainActivity.class, R.id.back, "userid", "u1");
    }

    @Test
    public void opensBrandListActivity() {
        open(BrandListActivity.class, R.id.back);
    }

    @Test
    public void opensNewPrudectActivity() {
        open(NewPrudectActivity.class, R.id.back, "type", "1", "title", "新品");
    }

    @Test
    public void opensRetreatMoneyDetailActivity() {
        open(RetreatMoneyDetailActivity.class, R.id.back, "orderId", "o1", "order_statu", "4");
    }

    @Test
    public void opensClientCollectActivity() {
        open(ClientCollectActivity.class, R.id.back, "userid", "u1");
    }

    @Test
    public void opensContactsListActivity() {
        open(ContactsListActivity.class, R.id.mClearEditText);
    }

    @Test
    public void opensQueryPushActivity() {
        open(QueryPushActivity.class, R.id.back);
    }

    @Test
    public void opensMyMainActivity() {
        open(MyMainActivity.class, R.id.back);
    }

    @Test
    public void opensSortModeActivity() {
        open(SortModeActivity.class, R.id.close);
    }

    @Test
    public void opensNewShoppingActivity() {
        open(NewShoppingActivity.class, R.id.text_new_title, "type", "1", "title", "新品");
    }

    @Test
    public void opensSearchConditionActivity() {
        open(SearchConditionActivity.class, R.id.radioGroup);
    }

    @Test
    public void opensFullClientDetailsActivityH5Activity() {
        open(FullClientDetailsActivityH5Activity.class, R.id.title, "userid", "u1", "stageValue", "1");
    }

    @Test
    public void opensSpecialistActivity() {
        open(SpecialistActivity.class, R.id.back, "helper_type", "1");
    }

    @Test
    public void opensPushActivity() {
        open(PushActivity.class, R.id.flowLayout, "nid", "n1", "url", "", "coverPic", "", "newsType", "1");
    }

    @Test
    public void opensStayPrivilegeDetailsActivity() {
        open(StayPrivilegeDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "0");
    }

    @Test
    public void opensReplaceBuyActivity() {
        open(ReplaceBuyActivity.class, R.id.title);
    }

    @Test
    public void opensFiltrateCommodityActivity() {
        open(FiltrateCommodityActivity.class, R.id.back);
    }

    @Test
    public void opensInformationActivity() {
        open(InformationActivity.class, R.id.mListView);
    }

    @Test
    public void opensMySpaceActivity() {
        open(MySpaceActivity.class, R.id.back);
    }

    @Test
    public void opensCombinationDetailsActivity() {
        // Selecting all items and adding them to the purchase must run without an exception;
        // nothing else is checked.
        Activity details = open(CombinationDetailsActivity.class, R.id.back, "combinationId", "g1", "commodity_name", "组合");
        details.findViewById(R.id.all_choose).performClick();
        details.findViewById(R.id.add_agency_buy).performClick();
    }

    @Test
    public void opensStayRrivilegeActivity() {
        open(StayRrivilegeActivity.class, R.id.back, "order_status", "0", "userid", "u1");
    }

    @Test
    public void opensAddClientActivity() {
        open(AddClientActivity.class, R.id.et_client_name);
    }

    @Test
    public void opensNotionActivity() {
        open(NotionActivity.class, R.id.back, "type", "1");
    }

    @Test
    public void opensChooseTagThreeActivity() {
        open(ChooseTagThreeActivity.class, R.id.tag5);
    }

    @Test
    public void opensContactsActivity() {
        open(ContactsActivity.class, R.id.mClearEditText);
    }

    @Test
    public void opensHelperMainActivity() {
        open(HelperMainActivity.class, R.id.back);
    }

    @Test
    public void opensChooseTagOneActivity() {
        // Checking the first box and tapping next twice stores exactly one chosen entry in
        // SaveList.
        Activity tags = open(ChooseTagOneActivity.class, R.id.checkbox01);
        tags.findViewById(R.id.checkbox01).performClick();
        tags.findViewById(R.id.next).performClick();
        tags.findViewById(R.id.next).performClick();
        assertEquals(Arrays.asList("当老板"), SaveList.getDream());
    }

    @Test
    public void opensStatisticsActivity() {
        open(StatisticsActivity.class, R.id.back);
    }

    @Test
    public void opensClienStatisticsActivity() {
        open(ClienStatisticsActivity.class, R.id.lineChart);
    }

    /** The posts (url, handler) of the screens below, which the stand-in does not serve, waiting for answer. */
    private static final List<Map.Entry<String, JsonHttpResponseHandler>> posts = new ArrayList<>();

    /** Answers the posts made so far to the method with the reply, as the server does once the screen shows; drops the rest. */
    private static void answer(String method, String reply) throws JSONException {
        // The list is copied and cleared before handlers run, so a handler that posts again adds
        // to an empty list rather than to the one being iterated.
        List<Map.Entry<String, JsonHttpResponseHandler>> made = new ArrayList<>(posts);
        posts.clear();
        for (Map.Entry<String, JsonHttpResponseHandler> post : made) {
            // Only a URL ending in "?" plus the method is answered, e.g. ".../x.do?getUseAppInfo"
            // for getUseAppInfo; every other captured post is dropped.
            if (post.getKey().endsWith("?" + method)) {
                // Each match gets status 200, no headers and the parsed reply; malformed reply
                // text throws JSONException out of the test.
                post.getValue().onSuccess(200, new Header[0], new JSONObject(reply));
            }
        }
        // Runs the UI updates the handlers posted, so views are filled before the caller checks
        // them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Overrides onPost so no request is sent; the URL and handler wait in posts until answer is
     * called.
     */
    public static class AnsweredClienStatisticsActivity extends ClienStatisticsActivity {
        @Override
        public void onPost(String url, RequestParams params, JsonHttpResponseHandler handler) {
            posts.add(new java.util.AbstractMap.SimpleEntry<>(url, handler));
        }
    }

    public static class AnsweredMySpaceActivity extends MySpaceActivity {
        @Override
        public void onPost(String url, RequestParams params, JsonHttpResponseHandler handler) {
            posts.add(new java.util.AbstractMap.SimpleEntry<>(url, handler));
        }
    }

    /** The week chart of customer statistics scales to the data's maxima (topMax, downMax), not to the guide's rank. */
    @Test
    public void weekStatisticsScaleToTheDataMaxima() throws Exception {
        // Opens the capturing subclass, so the statistics request waits for the reply given next.
        ClienStatisticsActivity screen = (ClienStatisticsActivity) open(AnsweredClienStatisticsActivity.class, R.id.lineChart);
        answer("getUseAppInfo", "{\"fanCount\":\"12\",\"num\":\"3\",\"topMax\":\"500\",\"downMax\":\"300\","
                + "\"topList\":[{\"day\":\"1\",\"num\":\"420\"}],\"downList\":[{\"day\":\"1\",\"num\":\"260\"}]}");
        View week = null;
        // The week chart lives in a ClienWeekStatisticsFragment; its view is the last such
        // fragment found among the screen's fragments.
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClienWeekStatisticsFragment) week = f.getView();
        }
        // maxValue is private to StatisticsView, so it is read by reflection.
        java.lang.reflect.Field max = StatisticsView.class.getDeclaredField("maxValue");
        max.setAccessible(true);
        // The top chart's maximum is topMax 500, not the list's largest value 420 nor the num
        // field 3.
        assertEquals(500, max.getInt(week.findViewById(R.id.lineChart)));
        assertEquals(300, max.getInt(week.findViewById(R.id.lineChart01)));
    }

    /** An online space with no goods and no news yet shows the add entry in each list. */
    @Test
    public void emptyOnlineSpaceShowsTheAddEntries() throws JSONException {
        MySpaceActivity screen = (MySpaceActivity) open(AnsweredMySpaceActivity.class, R.id.back);
        answer("listOnlineSpace", "{\"productList\":[],\"newsList\":[]}");
        // The lists are read from fragment1, the screen's first page.
        View space = screen.fragment1.getView();
        // With both lists empty, each holds exactly one child, its add entry.
        assertEquals(1, ((RecyclerView) space.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(1, ((ListView) space.findViewById(R.id.listview)).getChildCount());
    }
}
