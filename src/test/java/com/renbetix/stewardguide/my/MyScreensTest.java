/*
 * Smoke-tests many screens under Robolectric. Each test builds an activity, or hosts a fragment,
 * from an intent carrying the extras that screen reads. It runs the screen to the resumed state,
 * drains the main looper, and asserts that one view id from its layout exists and is shown. The
 * intent helper and assertOpens share the application context set in setUp, and assertOpens
 * recovers the activity class from the intent's component, so one argument carries both class and
 * extras. Entities passed as extras are parsed by Gson from inline JSON, so only the fields given
 * in a literal are set.
 */
package com.renbetix.stewardguide.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.Gson;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.info.activity.InfoActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialListActivity;
import com.renbetix.stewardguide.info.activity.MaterialPreviewActivity;
import com.renbetix.stewardguide.info.activity.ShareMaterialActivity;
import com.renbetix.stewardguide.info.entity.MaterialEntity;
import com.renbetix.stewardguide.info.entity.TNewsTypeEntity;
import com.renbetix.stewardguide.my.activity.AboutActivity;
import com.renbetix.stewardguide.my.activity.AccountCenterActivity;
import com.renbetix.stewardguide.my.activity.AffirmPayActivity;
import com.renbetix.stewardguide.my.activity.CompileStoreActivity;
import com.renbetix.stewardguide.my.activity.GoldExchangeDetailActivity;
import com.renbetix.stewardguide.my.activity.GoldRankingActivity;
import com.renbetix.stewardguide.my.activity.HelpActivity;
import com.renbetix.stewardguide.my.activity.MyCollectActivity;
import com.renbetix.stewardguide.my.activity.MyGoldActivity;
import com.renbetix.stewardguide.my.activity.MyRecommendActivity;
import com.renbetix.stewardguide.my.activity.MySetActivity;
import com.renbetix.stewardguide.my.activity.PhoneSystemCheckActivity;
import com.renbetix.stewardguide.my.activity.PhysicalStoreActivity;
import com.renbetix.stewardguide.my.activity.PushSetActivity;
import com.renbetix.stewardguide.my.activity.ShowSpaceActivity;
import com.renbetix.stewardguide.my.activity.StoreClassifyActivity;
import com.renbetix.stewardguide.my.activity.TwoDimensionCodeActivity;
import com.renbetix.stewardguide.my.activity.UserInformationH5Activity;
import com.renbetix.stewardguide.my.entity.PhysicalStoreEntity;
import com.renbetix.stewardguide.my.entity.PushSetEntity;
import com.renbetix.stewardguide.my.fragment.MyMainFragment;
import com.renbetix.stewardguide.promotion.activity.ActivityInfoDetailActivity;
import com.renbetix.stewardguide.promotion.activity.CommodityActivitysDetailActivity;
import com.renbetix.stewardguide.promotion.activity.PosterModuleActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionDetailActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionListActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionPushActivity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.statistics.activity.CommodityStatisticsActivity;
import com.renbetix.stewardguide.statistics.activity.MoneyStatisticsActivity;
import com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity;
import com.renbetix.stewardguide.talk.activity.HoldActivity;
import com.renbetix.stewardguide.weChatCard.activity.CustomerFilingListActivity;
import com.renbetix.stewardguide.weChatCard.activity.NewWeChatCardActivity;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceSuccessActivity;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatActivity;
import com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatListActivity;
import com.renbetix.stewardguide.weChatCard.activity.SearchWeChatCardActivity;
import com.renbetix.stewardguide.weChatCard.activity.WeChatBrowseRecordActivity;
import com.renbetix.stewardguide.weChatCard.activity.WeChatUpDateActivity;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each screen of the my, info, talk, statistics, promotion and weChatCard parts with the
 * extras its callers give, and checks that a view of its own layout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    /**
     * Application context, set before each test; every intent in the class is addressed with it.
     */
    private Context context;
    /**
     * One Gson shared by all tests; it only turns JSON literals into the entities passed as
     * extras, and fields missing from a literal are left as the entity's construction leaves them.
     */
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // Fetched in @Before rather than at field initialisation, so each test uses the
        // application Robolectric sets up for that test.
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Explicit intent for the given screen; callers chain putExtra on the returned intent before
     * passing it to assertOpens.
     */
    private Intent intent(Class<? extends Activity> cls) {
        return new Intent(context, cls);
    }

    /**
     * Builds the screen named by the intent, drives it through create, start, resume and visible
     * with setup(), then runs queued main-looper tasks so work posted during start-up has run.
     * Fails, naming the screen's simple class name, if the id is absent or if the view or any
     * ancestor is not visible.
     */
    private void assertOpens(Intent intent, int id) {
        // The class comes from the intent's component, so the intent must be explicit, as intent()
        // makes it.
        Class<? extends Activity> cls = activityClass(intent);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Without draining the looper, a view made visible by a runnable posted in onCreate or
        // onResume could still be hidden when checked.
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(id);
        // The null check comes first so an absent view is reported with a message instead of
        // failing on the isShown call below.
        assertNotNull(cls.getSimpleName() + " lacks its view", view);
        assertTrue(cls.getSimpleName() + " does not show its view", view.isShown());
    }

    /**
     * Loads the activity class named by the intent's ComponentName. A name that cannot be loaded
     * is rethrown as an AssertionError, so it fails the test like any other check instead of
     * forcing callers to handle a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A promotion entity shared by the promotion screens, with its fields given as the JSON
     * strings and numbers shown. Each call parses a new instance, so no screen sees changes
     * another screen made to the entity.
     */
    private PromotionEntity promotion() {
        return gson.fromJson("{\"id\":\"a1\",\"title\":\"双十二\",\"actType\":\"MS\",\"actStatus\":\"1\","
                + "\"beginTime\":1700000000000,\"endTime\":1700900000000}", PromotionEntity.class);
    }

    // ---- my ----

    @Test
    public void myMainFragmentShowsTheProfileHeader() {
        // A plain FragmentActivity hosts the fragment, so the test does not depend on the app's
        // own main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new MyMainFragment();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the following
        // lines; android.R.id.content is the host window's content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Lets work the fragment posted while being created run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.getView().findViewById(R.id.mRelativeLayout_head).isShown());
        assertTrue(fragment.getView().findViewById(R.id.mListView).isShown());
    }

    @Test
    public void userInformationOpensWithNoExtras() {
        assertOpens(intent(UserInformationH5Activity.class), R.id.head_photo);
    }

    @Test
    public void settingsScreens() {
        // Each call builds a separate activity; earlier ones are left open, which does not affect
        // the checks because each assertion reads only the activity it just built.
        assertOpens(intent(MySetActivity.class).putExtra("isNewVersion", true).putExtra("version", "1.2.0"), R.id.tv_login_out);
        assertOpens(intent(AboutActivity.class), R.id.mRelativeLayout_grade);
        assertOpens(intent(PhoneSystemCheckActivity.class).putExtra("isNewVersion", false), R.id.tv_netWork);
        // Every switch of the push settings entity is given, each as a Y or N string.
        PushSetEntity entity = gson.fromJson("{\"id\":\"p1\",\"msgSwitch\":\"Y\",\"orderSwitch\":\"Y\",\"ticketSwitch\":\"N\","
                + "\"newsSwitch\":\"Y\",\"customerSwitch\":\"Y\",\"inviteSwitch\":\"N\",\"importantDaySwitch\":\"Y\"}", PushSetEntity.class);
        assertOpens(intent(PushSetActivity.class).putExtra("entity", entity), R.id.order_checkbox);
        assertOpens(intent(HelpActivity.class), R.id.mWebView);
    }

    @Test
    public void goldScreens() {
        assertOpens(intent(MyGoldActivity.class), R.id.tv_gold_total);
        assertOpens(intent(GoldExchangeDetailActivity.class), R.id.swipeToLoadLayout);
        assertOpens(intent(GoldRankingActivity.class), R.id.mRadioGroup);
    }

    @Test
    public void recommendCollectAndSpaceScreens() {
        assertOpens(intent(MyRecommendActivity.class), R.id.swipe_target);
        assertOpens(intent(MyCollectActivity.class), R.id.swipeToLoadLayout);
        assertOpens(intent(ShowSpaceActivity.class).putExtra("spaceId", "s1"), R.id.space_title);
        // The head photo extra is present but empty, not left out.
        assertOpens(intent(TwoDimensionCodeActivity.class).putExtra("headPhoto", ""), R.id.iv_head_photo);
    }

    @Test
    public void storeAndAccountScreens() {
        assertOpens(intent(CompileStoreActivity.class).putExtra("storeId", "st1"), R.id.et_store_name);
        assertOpens(intent(StoreClassifyActivity.class).putExtra("categoryNames", "服装"), R.id.mListView);
        // Wrapped in java.util.ArrayList so the static type is Serializable and putExtra takes its
        // Serializable overload; a bare Arrays.asList result is typed only as List.
        ArrayList<PhysicalStoreEntity> stores = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"storeName\":\"一号店\",\"storeAddress\":\"中山路1号\",\"picUrlStr\":\"\"}", PhysicalStoreEntity.class)));
        assertOpens(intent(PhysicalStoreActivity.class).putExtra("storeList", stores).putExtra("titleStr", "实体店"), R.id.mViewPager);
        assertOpens(intent(AccountCenterActivity.class).putExtra("guideName", "张三").putExtra("headPhoto", "")
                .putExtra("effectTime", "1735660800000"), R.id.tv_affirm_pay);
        assertOpens(intent(AffirmPayActivity.class), R.id.cb_we_chat_pay);
    }

    /** The 分享 text in the store pages' title bar opens the share sheet. */
    @Test
    public void physicalStoreShareOpensTheShareSheet() {
        // Built the same way as the store list in storeAndAccountScreens, with one store.
        ArrayList<PhysicalStoreEntity> stores = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"storeName\":\"一号店\",\"storeAddress\":\"中山路1号\",\"picUrlStr\":\"\"}", PhysicalStoreEntity.class)));
        Activity activity = Robolectric.buildActivity(PhysicalStoreActivity.class, intent(PhysicalStoreActivity.class)
                .putExtra("storeList", stores).putExtra("titleStr", "实体店")).setup().get();
        // The click must show the dialog synchronously: nothing idles the looper between the click
        // and the check.
        activity.findViewById(R.id.tv_title_right).performClick();
        // getLatestDialog returns the last dialog created during this test, so null here means the
        // click created none.
        assertNotNull("no share sheet", ShadowDialog.getLatestDialog());
        // The WeChat entry is what tells the share sheet apart from any other dialog.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_weChat));
    }

    // ---- info ----

    @Test
    public void infoScreens() {
        // Two topic types, passed with position 0 together with the title.
        ArrayList<TNewsTypeEntity> types = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"code\":\"01\",\"name\":\"穿搭\"}", TNewsTypeEntity.class),
                gson.fromJson("{\"code\":\"02\",\"name\":\"保养\"}", TNewsTypeEntity.class)));
        assertOpens(intent(InfoActivity.class).putExtra("title", "话题中心").putExtra("position", 0)
                .putExtra("list", (Serializable) types), R.id.tabLayout);
        assertOpens(intent(InformationDetailActivity.class).putExtra("nid", "n1"), R.id.content);
        assertOpens(intent(MaterialListActivity.class), R.id.swipe_target);
        assertOpens(intent(MaterialDetailActivity.class).putExtra("id", "m1"), R.id.mGridView);
        // One detail image, so position 0 passed to the preview screen points at an existing
        // entry.
        MaterialEntity material = gson.fromJson("{\"id\":\"m1\",\"title\":\"新品\",\"type\":\"0\",\"detailList\":[\"https://img/1.jpg\"]}", MaterialEntity.class);
        // The cast makes putExtra take the Serializable overload for the image list returned by
        // getDetailList.
        assertOpens(intent(MaterialPreviewActivity.class).putExtra("list", (Serializable) material.getDetailList()).putExtra("position", 0), R.id.tv_download);
        assertOpens(intent(ShareMaterialActivity.class).putExtra("entity", material).putExtra("liveCodePath", ""), R.id.tv_share);
    }

    // ---- talk, statistics ----

    @Test
    public void talkAndStatisticsScreens() {
        assertOpens(intent(GoodsTalkListActivity.class).putExtra("goodsId", "g1"), R.id.mListView_classify);
        assertOpens(intent(HoldActivity.class).putExtra("phoneNo", "13800000000"), R.id.et_msg);
        assertOpens(intent(CommodityStatisticsActivity.class), R.id.week_month);
        assertOpens(intent(MoneyStatisticsActivity.class), R.id.oneself_listView);
    }

    // ---- promotion ----

    @Test
    public void promotionScreens() {
        assertOpens(intent(PromotionListActivity.class).putExtra("name", "活动中心").putExtra("goodsModelCode", "PRO"), R.id.mTabLayout);
        // promotion() is called once per screen, so each screen gets its own entity.
        assertOpens(intent(PromotionDetailActivity.class).putExtra("entity", promotion()).putExtra("goodsModelCode", "PRO"), R.id.webView);
        assertOpens(intent(PromotionPushActivity.class).putExtra("entity", promotion()).putExtra("goodsModelCode", "PRO")
                .putExtra("tagLimit", "2"), R.id.btn_push);
        assertOpens(intent(PosterModuleActivity.class).putExtra("entity", promotion()).putExtra("goodsModelCode", "PRO"), R.id.mRelativeLayout_share);
        assertOpens(intent(ActivityInfoDetailActivity.class).putExtra("activityId", "a1").putExtra("updateDate", "1700000000000"), R.id.mWebView);
        assertOpens(intent(CommodityActivitysDetailActivity.class).putExtra("contentId", "c1").putExtra("categoryType", "1")
                .putExtra("titleName", "活动").putExtra("url", "https://example.com/a"), R.id.webView);
    }

    // ---- weChatCard ----

    @Test
    public void weChatCardScreens() {
        assertOpens(intent(NewWeChatCardActivity.class), R.id.mSearch);
        assertOpens(intent(SearchWeChatCardActivity.class), R.id.et_search);
        // pageStatus is put as an int extra, while wxUserId is a string.
        assertOpens(intent(WeChatBrowseRecordActivity.class).putExtra("wxUserId", "wx1").putExtra("pageStatus", 1036), R.id.content);
        assertOpens(intent(CustomerFilingListActivity.class), R.id.rl_sort);
        // Customer and WeChat entities carry only the ids, names and sex given here; both
        // relevance screens below receive them as extras.
        CustomerInfoEntity customer = gson.fromJson("{\"customerId\":\"c1\",\"name\":\"李四\"}", CustomerInfoEntity.class);
        WeChatInfoEntity wx = gson.fromJson("{\"id\":\"b1\",\"wxUserId\":\"wx1\",\"nickname\":\"小李\",\"sex\":\"1\"}", WeChatInfoEntity.class);
        assertOpens(intent(RelevanceWeChatListActivity.class).putExtra("customerEntity", customer), R.id.et_search);
        assertOpens(intent(RelevanceWeChatActivity.class).putExtra("customerEntity", customer).putExtra("wxEntity", wx), R.id.tv_relevance);
        assertOpens(intent(RelevanceSuccessActivity.class).putExtra("cid", "c1").putExtra("type", "2"), R.id.tv_success);
        assertOpens(intent(WeChatUpDateActivity.class), R.id.et_text);
    }
}
