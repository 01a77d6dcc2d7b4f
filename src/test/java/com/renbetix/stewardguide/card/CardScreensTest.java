/*
 * Opens the card and member screens under Robolectric, handing each its data either as intent
 * extras or as a sticky event sent before the screen is built, then checks that a view of its
 * layout is shown and, for some screens, which title or views the data selects. Sticky events are
 * removed before and after every test, so an event left by one test never reaches a screen built
 * in another. open attaches the screen class to the given intent, or to a new one when none is
 * passed, and runs the screen through setup. assertShown and title read views by id from the built
 * screen.
 */
package com.renbetix.stewardguide.card;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.card.activity.ChooseCardMoneyActivity;
import com.renbetix.stewardguide.card.activity.CustomerCardDealDetailActivity;
import com.renbetix.stewardguide.card.activity.CustomerCardDealListActivity;
import com.renbetix.stewardguide.card.activity.CustomerCardDetailActivity;
import com.renbetix.stewardguide.card.activity.CustomerMemberDetailActivity;
import com.renbetix.stewardguide.card.activity.CustomerMemberDetailActivity_ViewBinding;
import com.renbetix.stewardguide.card.activity.MyCardAgreementActivity;
import com.renbetix.stewardguide.card.activity.MyCardListActivity;
import com.renbetix.stewardguide.card.activity.MyCardPaySuccessActivity;
import com.renbetix.stewardguide.card.activity.MyCardRechargeDetailActivity;
import com.renbetix.stewardguide.card.activity.MyCardRecordActivity;
import com.renbetix.stewardguide.card.activity.MyCardUseExplainActivity;
import com.renbetix.stewardguide.card.activity.MyMemberListActivity;
import com.renbetix.stewardguide.card.activity.MyMemberListActivity_ViewBinding;
import com.renbetix.stewardguide.card.adapter.MyMemberListAdapter$CustomerMemberViewHolder_ViewBinding;
import com.renbetix.stewardguide.card.entity.MyCardDetailEntity;
import com.renbetix.stewardguide.customer.entity.MemberEntity;
import com.renbetix.stewardguide.customer.entity.MyCardListEntity;
import com.renbetix.stewardguide.customer.entity.MyCardMoneyListEntity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.SimpleGlideModule;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each card screen with the extras (or sticky events) its callers give and checks a view
 * of its own layout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * ButterKnife 8 finds a screen's binding by name (X_ViewBinding) and Glide its module by the
     * manifest's meta-data; naming them here makes a build that compiles only what the tests reach
     * include them.
     */
    static final Class<?>[] BY_NAME = {CustomerMemberDetailActivity_ViewBinding.class, MyMemberListActivity_ViewBinding.class,
            MyMemberListAdapter$CustomerMemberViewHolder_ViewBinding.class, SimpleGlideModule.class};

    /**
     * The application context, set in setUp before each test and used by open to target intents.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // A sticky event left by an earlier test would be delivered to the next screen that
        // registers, so the bus is emptied before each test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * A null intent becomes an empty one, and setClass replaces any component already on the
     * intent, so one intent can be reused for several screens.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The messages name the screen class, so a failure shows which screen lacked or hid its view.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void cardListForTheGuideOffersTheRechargeRecord() {
        // Gson builds the card from JSON, brand list included.
        MyCardListEntity card = new Gson().fromJson(
                "{\"cardId\":\"k1\",\"cardName\":\"储值卡\",\"cardAmount\":\"100\",\"brandName\":[\"A\",\"B\"]}",
                MyCardListEntity.class);
        List<MyCardListEntity> list = new ArrayList<>();
        list.add(card);
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        // isCustomer "N" makes the list the guide's own, with the choose title and the recharge
        // record entry shown.
        map.put("isCustomer", "N");
        map.put("cid", "");
        // The event is sticky and sent before the screen exists, so the screen receives it when it
        // registers during setup.
        EventBusUtil.sendStickyEvent(new Event<>("053", map));
        MyCardListActivity activity = open(MyCardListActivity.class, null);
        assertShown(activity, R.id.mRecyclerView);
        assertEquals("选择储值卡", title(activity));
        assertShown(activity, R.id.tv_title_right);
    }

    @Test
    public void cardWithoutBrandsDoesNotShowThePreviousCardsBrands() {
        List<MyCardListEntity> list = new ArrayList<>();
        // The first card has brands and the second has none, so the second row's brand text must
        // not keep the first row's brands.
        list.add(new Gson().fromJson("{\"cardId\":\"k1\",\"cardName\":\"储值卡\",\"brandName\":[\"A\",\"B\"]}", MyCardListEntity.class));
        list.add(new Gson().fromJson("{\"cardId\":\"k2\",\"cardName\":\"礼品卡\"}", MyCardListEntity.class));
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("isCustomer", "N");
        map.put("cid", "");
        EventBusUtil.sendStickyEvent(new Event<>("053", map));
        android.support.v7.widget.RecyclerView rows = open(MyCardListActivity.class, null).findViewById(R.id.mRecyclerView);
        // The RecyclerView binds rows only during layout, so it is measured and laid out before
        // findViewHolderForAdapterPosition(1) can return a holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        // A card with no brands shows only the label prefix.
        assertEquals("适用品牌：", ((TextView) second.findViewById(R.id.tv_brand)).getText().toString());
    }

    @Test
    public void cardListForACustomerHidesTheRechargeRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("list", new ArrayList<MyCardListEntity>());
        // isCustomer "Y" with a customer id switches the title and hides the recharge record
        // entry; an empty card list is enough for that.
        map.put("isCustomer", "Y");
        map.put("cid", "cid1");
        EventBusUtil.sendStickyEvent(new Event<>("053", map));
        MyCardListActivity activity = open(MyCardListActivity.class, null);
        assertEquals("储值卡", title(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_title_right).getVisibility());
    }

    @Test
    public void chooseMoneyShows() {
        MyCardMoneyListEntity money = new Gson().fromJson(
                "{\"configId\":\"m1\",\"rechargeAmount\":100,\"totalAmount\":110}", MyCardMoneyListEntity.class);
        List<MyCardMoneyListEntity> list = new ArrayList<>();
        list.add(money);
        Map<String, Object> map = new HashMap<>();
        map.put("list", list);
        map.put("cardId", "k1");
        // The money choice receives its amounts and card id through a sticky event rather than
        // extras.
        EventBusUtil.sendStickyEvent(new Event<>("054", map));
        assertShown(open(ChooseCardMoneyActivity.class, null), R.id.tv_create_card_code);
    }

    @Test
    public void rechargeScreensShow() {
        Intent intent = new Intent();
        // Only the payment success screen gets the cid; the record and agreement screens open with
        // no extras.
        intent.putExtra("cid", "cid1");
        assertShown(open(MyCardPaySuccessActivity.class, intent), R.id.tv_sub_title);
        assertShown(open(MyCardRecordActivity.class, null), R.id.swipeToLoadLayout);
        intent = new Intent();
        intent.putExtra("cardOrderId", "co1");
        assertShown(open(MyCardRechargeDetailActivity.class, intent), R.id.tv_all_amount);
        assertShown(open(MyCardAgreementActivity.class, null), R.id.tv_title);
    }

    @Test
    public void customerCardScreensShow() {
        // This intent opens two screens in turn; open changes only its target class, so both see
        // the same card and customer ids.
        Intent intent = new Intent();
        intent.putExtra("cardId", "k1");
        intent.putExtra("cid", "cid1");
        assertShown(open(CustomerCardDetailActivity.class, intent), R.id.mRelativeLayout_deal);
        assertShown(open(CustomerCardDealListActivity.class, intent), R.id.cb_screen);
        intent = new Intent();
        intent.putExtra("orderType", "R1");
        intent.putExtra("cardOrderId", "co1");
        assertShown(open(CustomerCardDealDetailActivity.class, intent), R.id.tv_all_amount);
    }

    @Test
    public void useExplainHidesTheGoodsLinkForACustomer() {
        MyCardDetailEntity entity = new MyCardDetailEntity();
        entity.setCardId("k1");
        entity.setCardName("储值卡");
        entity.setBrandName(Arrays.asList("A"));
        entity.setTicketAvailable("Y");
        entity.setActiveGoodsAvailable("8.5");
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        // isCustomer "Y" hides the goods link even though the card has goods available.
        intent.putExtra("isCustomer", "Y");
        MyCardUseExplainActivity activity = open(MyCardUseExplainActivity.class, intent);
        assertShown(activity, R.id.tv_card_name);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_card_goods).getVisibility());
    }

    @Test
    public void memberScreensShow() {
        MemberEntity member = new MemberEntity();
        member.setVipCardId("v1");
        member.setVipCardName("会员卡");
        member.setVipCardLevelName("金卡");
        List<MemberEntity> list = new ArrayList<>();
        list.add(member);
        // The same member is added twice, giving the list two rows.
        list.add(member);
        Intent intent = new Intent();
        // The cast picks the Serializable putExtra overload, since List itself is not declared
        // Serializable.
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("cid", "cid1");
        assertShown(open(MyMemberListActivity.class, intent), R.id.mRecyclerView);
        intent = new Intent();
        intent.putExtra("memberId", "v1");
        intent.putExtra("cid", "cid1");
        assertShown(open(CustomerMemberDetailActivity.class, intent), R.id.tv_my_member_name);
    }
}
