/*
 * Robolectric tests that start each maintain, coupon, tool box and target project screen in a
 * simulated Android runtime and check that a key view was inflated and is on screen, plus focused
 * checks on JSON parsing, list adapters and tab labels. Screens get their input in one of two
 * ways: intent extras passed to open, or a sticky EventBus event posted by sticky just before the
 * matching open, since the screen picks that event up while it is being set up. Every screen check
 * goes through open and then assertShown. The remaining tests build adapters or parse a reply
 * directly and compare the text and visibility that result.
 */
package com.renbetix.stewardguide.maintain;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.maintain.activity.BirthdayCustomerListActivity;
import com.renbetix.stewardguide.maintain.activity.GiftPackageOrderVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.GoodsOrderDetailVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardClassifyActivity;
import com.renbetix.stewardguide.maintain.activity.GreetingCardHistoryActivity;
import com.renbetix.stewardguide.maintain.activity.MaintainActivity;
import com.renbetix.stewardguide.maintain.activity.MakeGreetingCardActivity;
import com.renbetix.stewardguide.maintain.activity.NewOrderVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.OfflineOrderVisitDetailActivity;
import com.renbetix.stewardguide.maintain.activity.OrderVisitActivity;
import com.renbetix.stewardguide.maintain.activity.SellVisitActivity;
import com.renbetix.stewardguide.maintain.entity.BirthdayCustomerEntity;
import com.renbetix.stewardguide.maintain.entity.GreetingCardEntity;
import com.renbetix.stewardguide.order.entity.OrderVisitVO;
import com.renbetix.stewardguide.order.entity.VisitCountEntity;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.targetProject.activtiy.AddWeChatActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ApplyCustomerMobileActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectCenterActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectCustomerSearchActivity;
import com.renbetix.stewardguide.targetProject.activtiy.ProjectDetailActivity;
import com.renbetix.stewardguide.targetProject.activtiy.PushContentActivity;
import com.renbetix.stewardguide.ticket.activity.AffirmVerificationTicketActivity;
import com.renbetix.stewardguide.ticket.activity.ChooseStoreListActivity;
import com.renbetix.stewardguide.ticket.activity.CreateTicketActivity;
import com.renbetix.stewardguide.ticket.activity.CustomerTicketListActivity;
import com.renbetix.stewardguide.ticket.activity.DiscountCouponActivity;
import com.renbetix.stewardguide.ticket.activity.MarketingTicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCenterActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCodeActivity;
import com.renbetix.stewardguide.ticket.activity.TicketCustomerListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketDetailActivity;
import com.renbetix.stewardguide.ticket.activity.TicketGiftActivity;
import com.renbetix.stewardguide.ticket.activity.TicketGiftDetailActivity;
import com.renbetix.stewardguide.ticket.activity.TicketGoodsListActivity;
import com.renbetix.stewardguide.ticket.activity.TicketScopeActivity;
import com.renbetix.stewardguide.ticket.activity.TicketStatisticsActivity;
import com.renbetix.stewardguide.ticket.activity.TicketTemplateActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationSuccessActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketListActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketRecordActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketSuccessActivity;
import com.renbetix.stewardguide.ticket.activity.VerificationTicketWeChatCardActivity;
import com.renbetix.stewardguide.ticket.adapter.TicketCustomerAdapter;
import com.renbetix.stewardguide.ticket.adapter.TicketOrderAdapter;
import com.renbetix.stewardguide.ticket.entity.CreateTicketVO;
import com.renbetix.stewardguide.ticket.entity.CustomerTicketCount;
import com.renbetix.stewardguide.ticket.entity.TTicketInfoVO;
import com.renbetix.stewardguide.ticket.entity.TicketCountVO;
import com.renbetix.stewardguide.ticket.entity.TicketCustomerVO;
import com.renbetix.stewardguide.ticket.entity.TicketTemplateVO;
import com.renbetix.stewardguide.ticket.entity.TicketWeChatVO;
import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;
import com.renbetix.stewardguide.toolBox.fragment.ToolBoxDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens the maintain, coupon, tool box and target project screens with the extras (or sticky
 * events) their callers give, and checks a few rules these jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainScreensTest {

    /**
     * Application context from Robolectric; open uses it to point each intent at its activity
     * class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity with the given intent and drives it through setup (create, start, resume
     * and making it visible), so views and any data read in onCreate are ready when it returns. A
     * null intent becomes an empty one, and setClass replaces any component already set, so
     * callers only supply extras.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails if the view is missing from the layout or if it, or any ancestor, is not visible in an
     * attached window, which is what View.isShown checks. Messages carry the activity's simple
     * class name so a failure names the screen.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    /**
     * Reads its arguments as key, value pairs of strings, so extras("ticketId", "t1",
     * "ticketStatus", "1") puts two string extras. Numbers such as "3" therefore arrive as
     * strings. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static Intent extras(String... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    /**
     * Packs key, value pairs into a map and posts it as a sticky event under the given code. Keys
     * must be strings or the cast throws. A repeated key keeps only its last value, and an odd
     * count throws.
     */
    private static void sticky(String code, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        EventBusUtil.sendStickyEvent(new Event<>(code, map));
    }

    /**
     * Each screen here must come up with its main view shown, either with no input or with the
     * event it reads posted first.
     */
    @Test
    public void maintainScreensOpen() {
        assertShown(open(MaintainActivity.class, null), R.id.swipeToLoadLayout);
        assertShown(open(BirthdayCustomerListActivity.class, null), R.id.swipe_target);
        assertShown(open(GreetingCardClassifyActivity.class, null), R.id.tv_title);

        // Posted before open so the event is already waiting when SellVisitActivity starts.
        sticky("003", "mainType", "2", "titleText", "休眠激活");
        assertShown(open(SellVisitActivity.class, null), R.id.tv_title);
        sticky("004", "type", "0", "titleText", "生日祝福");
        assertShown(open(GreetingCardActivity.class, null), R.id.swipe_target);
        // An empty type string still has to open the history screen.
        sticky("007", "type", "");
        assertShown(open(GreetingCardHistoryActivity.class, null), R.id.swipe_target);

        GreetingCardEntity card = new GreetingCardEntity();
        card.setId("1");
        card.setName("生日快乐");
        card.setWords("祝你生日快乐");
        // The card entity goes into the event map as a whole object, not as separate fields.
        sticky("005", "entity", card);
        assertShown(open(MakeGreetingCardActivity.class, null), R.id.iv_cover_pic);

        sticky("079", "bean", new VisitCountEntity());
        assertShown(open(OrderVisitActivity.class, null), R.id.mTabLayout);

        OrderVisitVO visit = new OrderVisitVO();
        visit.setDealFlag("1");
        visit.setVisitStatus(2);
        visit.setVisitStatusTitle("收货关怀");
        // The same event is posted again before each of the three detail screens rather than once,
        // so each open finds it regardless of what the screen before it did with the event.
        sticky("022", "orderId", "o1", "saleVisitId", "v1", "bean", visit);
        assertShown(open(GoodsOrderDetailVisitDetailActivity.class, null), R.id.tv_title);
        sticky("022", "orderId", "o1", "saleVisitId", "v1", "bean", visit);
        assertShown(open(GiftPackageOrderVisitDetailActivity.class, null), R.id.tv_title);
        sticky("022", "orderId", "o1", "saleVisitId", "v1", "bean", visit);
        assertShown(open(OfflineOrderVisitDetailActivity.class, null), R.id.tv_title);
    }

    /**
     * The tool box dialog needs a running FragmentActivity to supply its fragment manager.
     */
    @Test
    public void toolBoxDialogOpensOverTheHub() {
        FragmentActivity host = open(MaintainActivity.class, null);
        ToolBoxEntity entity = new ToolBoxEntity();
        entity.setToolBoxMaintainType(4);
        ToolBoxDialog dialog = new ToolBoxDialog();
        Bundle bundle = new Bundle();
        // The dialog reads its entity from the "paramsEntity" argument.
        bundle.putSerializable("paramsEntity", entity);
        dialog.setArguments(bundle);
        dialog.showDialog(dialog, host.getSupportFragmentManager());
        // Runs pending main-thread work so the fragment transaction commits and the dialog creates
        // its view; before this, getView can still be null.
        ShadowLooper.idleMainLooper();
        assertNotNull(dialog.getView());
        assertNotNull(dialog.getView().findViewById(R.id.mViewPager));
    }

    @Test
    public void ticketScreensOpen() {
        assertShown(open(TicketCenterActivity.class, null), R.id.mListView);
        TicketCountVO count = new TicketCountVO();
        // A default TicketCountVO with nothing set is enough for the coupon screen to open.
        Intent coupons = new Intent();
        coupons.putExtra("ticketCount", count);
        assertShown(open(DiscountCouponActivity.class, coupons), R.id.tabLayout);
        assertShown(open(TicketDetailActivity.class, extras("ticketId", "t1", "ticketStatus", "1")), R.id.tv_title);
        assertShown(open(MarketingTicketCustomerListActivity.class, extras("ticketId", "t1")), R.id.tv_title);
        assertShown(open(TicketCustomerListActivity.class, extras("count", "3")), R.id.swipe_target);

        // With two available tickets, the first tab label shows the count in parentheses:
        // "未使用(2)".
        CustomerTicketCount ticketCount = new CustomerTicketCount();
        ticketCount.setAvailable(2);
        Intent customerTickets = extras("cid", "c1");
        customerTickets.putExtra("ticketCount", ticketCount);
        CustomerTicketListActivity list = open(CustomerTicketListActivity.class, customerTickets);
        assertShown(list, R.id.tabLayout);
        assertEquals("未使用(2)", ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());

        assertShown(open(VerificationTicketActivity.class, null), R.id.et_phone);
        List<TicketWeChatVO> cards = new ArrayList<>();
        TicketWeChatVO card = new TicketWeChatVO();
        card.setCid("c1");
        card.setNickname("小王");
        cards.add(card);
        // A second card with no fields set checks that a blank entry in the list does not keep the
        // screen from showing.
        cards.add(new TicketWeChatVO());
        sticky("008", "list", cards, "mobilePhone", "13800000000");
        assertShown(open(VerificationTicketWeChatCardActivity.class, null), R.id.mListView);
        sticky("009", "customer", new TFocusCustomerVO(), "weChatCard", card);
        assertShown(open(VerificationTicketListActivity.class, null), R.id.tv_title);
        assertShown(open(VerificationTicketSuccessActivity.class, extras("ticketRecordId", "r1")), R.id.tv_title);
        assertShown(open(VerificationTicketRecordActivity.class, null), R.id.tv_title);
        assertShown(open(TicketGiftDetailActivity.class, extras("id", "g1")), R.id.mWebView);

        // Besides opening, the goods list sets a fixed title that is compared below.
        TicketGoodsListActivity goods = open(TicketGoodsListActivity.class, extras("ticketId", "t1"));
        assertShown(goods, R.id.swipe_target);
        assertEquals("可使用的商品", ((TextView) goods.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Screens the app's own flows do not start, opened with the extras they read. */
    @Test
    public void unreachedScreensOpen() {
        // TicketTemplateActivity and ChooseStoreListActivity open without extras; the others get
        // the keys they read.
        assertShown(open(TicketTemplateActivity.class, null), R.id.mGridView);
        TicketTemplateVO template = new TicketTemplateVO();
        template.setTicketType("2");
        // The title comes as a string extra, while the template goes in as a serializable object
        // under "bean".
        Intent create = extras("titleName", "折扣券");
        create.putExtra("bean", template);
        assertShown(open(CreateTicketActivity.class, create), R.id.et_ticket_name_content);
        assertShown(open(ChooseStoreListActivity.class, null), R.id.mListView);
        Intent scope = new Intent();
        CreateTicketVO createTicket = new CreateTicketVO();
        createTicket.setType("1");
        scope.putExtra("createTicketVO", createTicket);
        assertShown(open(TicketScopeActivity.class, scope), R.id.et_remark);
        assertShown(open(TicketStatisticsActivity.class, extras("ticketId", "t1")), R.id.tabLayout);
        assertShown(open(TicketCodeActivity.class, extras("path", "p", "ticketInfo", "满100减10")), R.id.iv_ticket_code);
        assertShown(open(VerificationSuccessActivity.class, null), R.id.tv_success);
        TicketWeChatVO card = new TicketWeChatVO();
        card.setCid("c1");
        TTicketInfoVO ticket = new TTicketInfoVO();
        ticket.setTicketName("满100减12.5");
        ticket.setFaceValue(new java.math.BigDecimal("12.5"));
        // ticketNumber is passed as the string "3"; with a face value of 12.5, the amount text
        // below comes from these two values.
        sticky("010", "weChatCard", card, "ticket", ticket, "customer", new TFocusCustomerVO(), "ticketNumber", "3");
        AffirmVerificationTicketActivity affirm = open(AffirmVerificationTicketActivity.class, null);
        assertShown(affirm, R.id.tv_bottom_btn);
        // The deduction is face value times the count, to two places.
        assertEquals("-¥37.50元", ((TextView) affirm.findViewById(R.id.tv_ticket_money)).getText().toString());
        // This detail screen gets only an orderId, with no visit bean.
        sticky("022", "orderId", "o1");
        assertShown(open(NewOrderVisitDetailActivity.class, null), R.id.tv_talk);
    }

    /**
     * Checks tab labels for each count case: "3" shows as "进行中(3)", "0" shows the bare label
     * "已售罄", and the third count is never set, so it also shows a bare label. There are still
     * exactly three tabs.
     */
    @Test
    public void giftPackTabsCountOnlyWhatIsThere() {
        TicketCountVO count = new TicketCountVO();
        count.setValidCount("3");
        count.setOutCount("0");
        Intent intent = new Intent();
        intent.putExtra("ticketGiftCount", count);
        TicketGiftActivity activity = open(TicketGiftActivity.class, intent);
        assertShown(activity, R.id.mViewPager);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("进行中(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("已售罄", tabs.getTabAt(1).getText().toString());
        assertEquals("已下架", tabs.getTabAt(2).getText().toString());
    }

    /**
     * Target project screens, each opened with the string extras its callers send.
     */
    @Test
    public void targetProjectScreensOpen() {
        assertShown(open(ProjectCenterActivity.class, null), R.id.tv_title);
        assertShown(open(ProjectDetailActivity.class, extras("projectId", "p1")), R.id.tv_title);
        assertShown(open(ProjectCustomerSearchActivity.class, extras("projectId", "p1", "projectType", "1", "projectStatus", "1", "tabType", "0")), R.id.et_search);
        assertShown(open(AddWeChatActivity.class, extras("cid", "c1", "phoneNo", "13800000000", "projectId", "p1", "projectType", "1")), R.id.tv_title);
        assertShown(open(PushContentActivity.class, extras("cid", "c1", "phoneNo", "13800000000", "projectId", "p1", "projectType", "1", "node", "2")), R.id.tv_title);
        assertShown(open(ApplyCustomerMobileActivity.class, null), R.id.mRadioGroup);
    }

    /**
     * Parses a four-entry reply and checks the group headers. The date fields vary on purpose: a
     * full date with haveYear 1, a month-day with haveYear 0, a month-day with no haveYear, and
     * only specialSunDate.
     */
    @Test
    public void birthdayListGroupsByDaysLeftAndShowsEachHeaderOnce() throws Exception {
        JSONObject reply = new JSONObject("{\"list\":["
                + "{\"id\":\"1\",\"name\":\"甲\",\"days\":0,\"dateType\":1,\"haveYear\":1,\"specialDay\":\"1990-05-01\",\"sendCard\":\"Y\"},"
                + "{\"id\":\"2\",\"name\":\"乙\",\"days\":5,\"dateType\":1,\"haveYear\":0,\"specialDay\":\"05-06\"},"
                + "{\"id\":\"3\",\"name\":\"丙\",\"days\":6,\"dateType\":1,\"specialDay\":\"05-07\"},"
                + "{\"id\":\"4\",\"name\":\"丁\",\"days\":40,\"dateType\":1,\"specialSunDate\":\"2018-07-15\"}]}");
        List<BirthdayCustomerEntity> list = new ArrayList<>();
        // The current date is passed in, but the first three group titles follow the days field: 0
        // gives "今日", and 5 and 6 give "近7日".
        JsonParse.getBirthdayCustomerList(list, reply, Calendar.getInstance());
        assertEquals(4, list.size());
        // For 5 and 6, only the first row of the group shows the header ("Y") and the second hides
        // it ("N").
        assertEquals("今日", list.get(0).getGroupTitle());
        assertEquals("Y", list.get(0).getIsGroupVis());
        assertEquals("近7日", list.get(1).getGroupTitle());
        assertEquals("Y", list.get(1).getIsGroupVis());
        assertEquals("N", list.get(2).getIsGroupVis());
        // The 40-day entry is grouped by month from its specialSunDate "2018-07-15", giving
        // "2018年7月".
        assertEquals("2018年7月", list.get(3).getGroupTitle());
        // The sendCard value "Y" from the reply is kept on the entity.
        assertEquals("Y", list.get(0).getSendCard());
        // The date text is rewritten to a time stamp.
        Long.parseLong(list.get(0).getSpecialDay());
    }

    /**
     * A single row holder is bound first to a type "1" coupon, then to a type "3" one, as happens
     * when a list recycles a row. Anything the first bind styled must be undone by the second.
     */
    @Test
    public void orderCouponRowRecycledFromARedPacketToADiscountDropsTheRedStyling() {
        // MaintainActivity serves only as a themed context for inflating the row.
        Activity activity = open(MaintainActivity.class, null);
        TTicketInfoVO red = new TTicketInfoVO();
        red.setType("1");
        red.setFaceValue(new java.math.BigDecimal("10"));
        TTicketInfoVO discount = new TTicketInfoVO();
        discount.setType("3");
        discount.setFaceValue(new java.math.BigDecimal("8"));
        List<TTicketInfoVO> list = new ArrayList<>();
        list.add(red);
        list.add(discount);
        TicketOrderAdapter adapter = new TicketOrderAdapter(activity, list);
        // View type 0 with a bare FrameLayout parent is enough for createViewHolder to inflate the
        // row.
        TicketOrderAdapter.ViewHolder row = adapter.createViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // drawn as a fresh discount row is: neither the red back nor the red label is kept
        assertEquals(null, row.itemView.findViewById(R.id.mRelativeLayout_money).getBackground());
        assertEquals(null, row.itemView.findViewById(R.id.tv_ticket_type).getBackground());
    }

    /**
     * Checks that a row shows the customer name, or the phone number when the name is missing, and
     * that the last row hides its divider.
     */
    @Test
    public void couponHolderRowShowsNameOrPhoneAndHidesTheLastDivider() {
        // The list activity serves only as the context the adapter inflates with.
        TicketCustomerListActivity activity = open(TicketCustomerListActivity.class, extras("count", "2"));
        List<TicketCustomerVO> list = new ArrayList<>();
        TicketCustomerVO named = new TicketCustomerVO();
        named.setCustomerName("张三");
        named.setTicketNum("2");
        TicketCustomerVO unnamed = new TicketCustomerVO();
        unnamed.setPhoneNo("13800000000");
        list.add(named);
        list.add(unnamed);
        TicketCustomerAdapter adapter = new TicketCustomerAdapter(activity, list);
        ListView parent = new ListView(activity);
        // convertView is null, so each call inflates a fresh row and no state carries over between
        // them.
        View first = adapter.getView(0, null, parent);
        View last = adapter.getView(1, null, parent);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_customer_name)).getText().toString());
        // The ticket count "2" is shown inside the fixed text "优惠券2张".
        assertEquals("优惠券2张", ((TextView) first.findViewById(R.id.tv_ticket_number)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.line).getVisibility());
        assertEquals("13800000000", ((TextView) last.findViewById(R.id.tv_customer_name)).getText().toString());
        // No ticket number was set on this customer, and the row shows 0: "优惠券0张".
        assertEquals("优惠券0张", ((TextView) last.findViewById(R.id.tv_ticket_number)).getText().toString());
        // Position 1 is the last of two, so its divider is GONE while row 0 keeps its divider
        // VISIBLE.
        assertEquals(View.GONE, last.findViewById(R.id.line).getVisibility());
    }
}
