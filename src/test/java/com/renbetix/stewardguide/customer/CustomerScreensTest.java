/*
 * Opens customer-module activities and fragments under Robolectric, each with the intent extras or
 * sticky EventBus events it reads, and asserts that one key view of each is present and shown. It
 * then calls the data helpers directly: file rows built from resource arrays and JSON assets, the
 * params the basics check returns, the row count of the personal screen, the address receiver and
 * the page adapter. The helpers `extras` and `sticky` build a screen's input, and `open` runs the
 * activity through setup. A sticky event must be sent before the `open` it is meant for. The
 * default bus's sticky events are the one state shared between tests, so they are cleared on both
 * sides of every test.
 */
package com.renbetix.stewardguide.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.customer.activity.AddCustomerAddressActivity;
import com.renbetix.stewardguide.customer.activity.AddCustomerDescribeActivity;
import com.renbetix.stewardguide.customer.activity.AddPortActivity;
import com.renbetix.stewardguide.customer.activity.AllCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CenturieInfoActivity;
import com.renbetix.stewardguide.customer.activity.ChooseCustomerActivity;
import com.renbetix.stewardguide.customer.activity.CompileCustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.CompileCustomerDescribeActivity;
import com.renbetix.stewardguide.customer.activity.CustomerAddressListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerAnalyzeActivity;
import com.renbetix.stewardguide.customer.activity.CustomerCharacterActivity;
import com.renbetix.stewardguide.customer.activity.CustomerDescribeDetailActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileBasicsActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileBodyFigureActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileConsumptionHabitActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileCustomActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileInterestActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFileMultipleNapeActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilePersonalActivity;
import com.renbetix.stewardguide.customer.activity.CustomerFilingActivity;
import com.renbetix.stewardguide.customer.activity.CustomerListActivity;
import com.renbetix.stewardguide.customer.activity.CustomerProfessionActivity;
import com.renbetix.stewardguide.customer.activity.CustomerSearchActivity;
import com.renbetix.stewardguide.customer.activity.ImprovedCustomerInfoActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerHistoryActivity;
import com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity;
import com.renbetix.stewardguide.customer.activity.InviteMemberEquitiesActivity;
import com.renbetix.stewardguide.customer.activity.MobilePhoneContentActivity;
import com.renbetix.stewardguide.customer.activity.MyImport1Activity;
import com.renbetix.stewardguide.customer.activity.NewCustomerInfoActivity;
import com.renbetix.stewardguide.customer.activity.OrderCreateCustomerActivity;
import com.renbetix.stewardguide.customer.activity.PhotoPreviewActivity;
import com.renbetix.stewardguide.customer.activity.PortChooseTypeActivity;
import com.renbetix.stewardguide.customer.activity.PortDetailActivity;
import com.renbetix.stewardguide.customer.activity.RecordOfflineChooseCustomerActivity;
import com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerActivity;
import com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerListActivity;
import com.renbetix.stewardguide.customer.activity.SearchInviteHistoryActivity;
import com.renbetix.stewardguide.customer.adapter.StoreFragmentPageAdapter;
import com.renbetix.stewardguide.customer.entity.CenturieCustomerEntity;
import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.entity.CustomerDescribeEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileClassifyEntity;
import com.renbetix.stewardguide.customer.entity.CustomerFileNameOrValueEntity;
import com.renbetix.stewardguide.customer.entity.CustomerScreenVO;
import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import com.renbetix.stewardguide.customer.entity.InviteCustomerHistoryEntity;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.customer.fragment.CustomerFileClassifyFragment;
import com.renbetix.stewardguide.customer.fragment.CustomerMainFragment;
import com.renbetix.stewardguide.customer.fragment.CustomerMemoFragment;
import com.renbetix.stewardguide.customer.listener.OrderCompileAddressListener;
import com.renbetix.stewardguide.customer.reciver.OrderCompileAddressReceiver;
import com.renbetix.stewardguide.customer.utils.InitCustomerDataUtils;
import com.renbetix.stewardguide.customer.utils.InitScreenData;
import com.renbetix.stewardguide.goods.entity.CodeVo;
import com.renbetix.stewardguide.goods.entity.GoodsScreenVO;
import com.renbetix.stewardguide.goods.entity.PhotoPreviewEntity;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Opens the customer screens with the extras (or sticky events) their callers give, and checks
 * the rules the customer file jobs rest on: the file rows from the resource arrays and assets,
 * the save params of the basics check, the hidden car rows and the address broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {

    /**
     * ButterKnife finds a binding by name (X_ViewBinding) and Glide its module by the manifest's
     * meta-data; naming them here makes a build of only what the test reaches include them.
     */
    static final Class<?>[] BY_NAME = {
            com.renbetix.stewardguide.customer.activity.AddPortActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.CustomerFileBasicsActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.CustomerSearchActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.InviteCustomerHistoryActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.InviteCustomerSuccessActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.PortChooseTypeActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.PortDetailActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.SearchCompanyCustomerListActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.activity.SearchInviteHistoryActivity_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.CustomerMakeBtnListAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.InviteCustomerHistoryAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.InviteCustomerHistoryAdapter$SearchViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.PortChooseTypeAdapter$MyHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.SearchCompanyCustomerListAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.adapter.SearchCustomerAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.customer.utils.CustomerFilingScreenUtils_ViewBinding.class,
            com.renbetix.stewardguide.customer.utils.InviteHistoryScreenUtils_ViewBinding.class,
            SimpleGlideModule.class};

    /**
     * The application context is used to aim intents at activity classes and to build the data
     * utilities that read resource arrays and assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sticky events stay on the default bus until removed, so one left by an earlier test
        // would reach a screen opened here that looks for the same code.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        // Clearing again after the test means no event sent here outlives it in the process-wide
        // default bus that other test classes also use.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * A null intent becomes an empty one, so screens that need no extras can pass null. `setup()`
     * takes the activity through create, start, postCreate, resume and visible, so its views are
     * attached and laid out when it is returned.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        // `setClass` sets the component on the caller's intent and overwrites any target it
        // already had. The intents built in this test carry none.
        intent.setClass(context, cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The two checks are split so a failure tells a missing id apart from a view that exists but
     * is hidden. Each message starts with the activity's simple class name.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        // `isShown` is true only when the view and every ancestor are VISIBLE, so a hidden parent
        // layout fails here too.
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    /**
     * Arguments are alternating key and value strings. For example, `extras("customerId", "c1",
     * "cid", "cid1")` puts two string extras. An odd count throws on `kv[i + 1]`. Int or object
     * extras must be put by hand, as the address tests do.
     */
    private static Intent extras(String... kv) {
        Intent intent = new Intent();
        for (int i = 0; i < kv.length; i += 2) {
            intent.putExtra(kv[i], kv[i + 1]);
        }
        return intent;
    }

    /**
     * Pairs work as in `extras`, but values may be any object, such as a Boolean or a list. A key
     * that is not a String throws ClassCastException at the cast. A repeated key keeps its last
     * value in the HashMap.
     */
    private static void sticky(String code, Object... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        // The map travels under the event code given. It must be sent before `open`, so the screen
        // finds the event when it is created.
        EventBusUtil.sendStickyEvent(new Event<>(code, map));
    }

    /**
     * Builds the customer passed as the "customer" extra to the address screens. Its ids match the
     * "c1" and "cid1" used in the other extras.
     */
    private static TFocusCustomerVO customer() {
        TFocusCustomerVO vo = new TFocusCustomerVO();
        vo.setCustomerId("c1");
        vo.setCid("cid1");
        vo.setName("陈女士");
        vo.setPhoneNo("13900000001");
        return vo;
    }

    /**
     * Every call builds a new bare host activity, so the fragments under test never share a
     * fragment manager.
     */
    private View showFragment(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `android.R.id.content` exists in any activity without a layout. `commitNow` runs the
        // transaction at once, so `onCreateView` has run and `getView()` is non-null when this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /**
     * Each screen opens with only the extras or events given, so it is checked without a server
     * answer.
     */
    @Test
    public void listAndSearchScreensOpen() {
        assertShown(open(AllCustomerListActivity.class, extras("regimentStatus", "")), R.id.swipe_target);
        // This event carries code "060" and no map. The next open has no extras, so it is this
        // event that makes the second list screen show its sms layout.
        EventBusUtil.sendStickyEvent(new Event("060"));
        assertShown(open(AllCustomerListActivity.class, null), R.id.mRelativeLayout_sms);
        assertShown(open(CustomerListActivity.class, extras("regimentStatus", "F", "titleText", "高复购")), R.id.swipe_target);
        assertShown(open(CustomerSearchActivity.class, extras("regimentStatus", "", "type", "1")), R.id.et_search);
        // With type "3" the search screen is checked for its list instead of its search field.
        assertShown(open(CustomerSearchActivity.class, extras("type", "3")), R.id.swipe_target);
        assertShown(open(SearchCompanyCustomerActivity.class, null), R.id.et_search);
        // An empty list with a search text is enough for the result screen to show its list
        // container.
        sticky("063", "searchText", "139", "list", new ArrayList<CenturieCustomerEntity>());
        assertShown(open(SearchCompanyCustomerListActivity.class, null), R.id.swipe_target);
        assertShown(open(RecordOfflineChooseCustomerActivity.class, extras("keyType", "1")), R.id.swipe_target);
        assertShown(open(ImprovedCustomerInfoActivity.class, null), R.id.swipe_target);
        assertShown(open(ChooseCustomerActivity.class, null), R.id.et_search);
        assertShown(open(OrderCreateCustomerActivity.class, null), R.id.et_customer_name);
        // Here "customer" is a plain string extra, not the object built by `customer()`.
        assertShown(open(MobilePhoneContentActivity.class, extras("customer", "customer")), R.id.listView);
        assertShown(open(CenturieInfoActivity.class, null), R.id.tv_title);
    }

    @Test
    public void detailAndFileScreensOpen() {
        // The detail screen is created and resumed but not laid out: its pager builds the four tab
        // fragments during the first layout pass, and their progress dialogs, shown inside that pass
        // and closed by a failing request, trip Robolectric's window teardown now and then. The tab
        // fragments are shown on their own below.
        Intent detail = extras("customerId", "c1", "cid", "cid1");
        // The component is set by hand because this activity does not go through `open()`.
        detail.setClass(context, NewCustomerInfoActivity.class);
        ActivityController<NewCustomerInfoActivity> info = Robolectric.buildActivity(NewCustomerInfoActivity.class, detail).create().start().resume();
        // Tabs are read right after resume, so the tab count and first title come from creation,
        // not from any request.
        TabLayout tabs = info.get().findViewById(R.id.tabLayout);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(4, tabs.getTabCount());
        assertEquals("档案", tabs.getTabAt(0).getText().toString());
        // The lifecycle is closed by hand so this activity is torn down before the next screens
        // open.
        info.pause().stop().destroy();
        assertShown(open(CustomerAnalyzeActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mWebView);
        assertShown(open(CustomerFileBasicsActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mRecyclerView);
        // Code "080" with no extras makes the basics screen open without customer ids. Its
        // right-hand title action starts disabled in that case.
        EventBusUtil.sendStickyEvent(new Event("080"));
        CustomerFileBasicsActivity create = open(CustomerFileBasicsActivity.class, null);
        assertFalse(create.findViewById(R.id.tv_title_right).isEnabled());
        assertShown(open(CustomerFilePersonalActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mRecyclerView);
        assertShown(open(CustomerFileBodyFigureActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mRecyclerView);
        assertShown(open(CustomerFileConsumptionHabitActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mRecyclerView);
        assertShown(open(CustomerFileInterestActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mRecyclerView);
        assertShown(open(CustomerFileCustomActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.mListView);
        assertShown(open(CustomerProfessionActivity.class, null), R.id.mRecyclerView);

        // Passing null as the row list still returns the keyed map, and the test only needs that
        // map.
        Map<String, CustomerFileNameOrValueEntity> personal = new InitCustomerDataUtils(context).getCustomerFilePersonalList(null);
        Intent character = new Intent();
        // The "character" row goes to its chooser as the "entity" extra, in the same form the
        // personal file screen builds.
        character.putExtra("entity", personal.get("character"));
        assertShown(open(CustomerCharacterActivity.class, character), R.id.mRecyclerView);
        // The body rows come from the "bodyFigure" array. The "figureFeature" row feeds the
        // multi-choice screen.
        Map<String, CustomerFileNameOrValueEntity> body = new InitCustomerDataUtils(context).getCustomerFileList(context, "bodyFigure");
        Intent multiple = new Intent();
        multiple.putExtra("entity", body.get("figureFeature"));
        assertShown(open(CustomerFileMultipleNapeActivity.class, multiple), R.id.mRecyclerView);

        assertShown(open(CustomerFilingActivity.class, extras("customerId", "c1", "wxUserId", "w1", "wxUserBindId", "b1")), R.id.mRecyclerView);
    }

    @Test
    public void addressMemoAndInviteScreensOpen() {
        Intent pick = new Intent();
        // `pageStatus` is an int extra, so `extras()` cannot carry it. Both address screens also
        // need the customer object.
        pick.putExtra("pageStatus", 1006);
        pick.putExtra("customer", customer());
        assertShown(open(CustomerAddressListActivity.class, pick), R.id.listView);
        Intent manage = new Intent();
        manage.putExtra("pageStatus", 1032);
        manage.putExtra("customer", customer());
        assertShown(open(CompileCustomerAddressListActivity.class, manage), R.id.listView);
        Intent add = new Intent();
        add.putExtra("pageStatus", 1032);
        add.putExtra("customer", customer());
        assertShown(open(AddCustomerAddressActivity.class, add), R.id.et_recipient);

        assertShown(open(AddCustomerDescribeActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.et_desc);
        Intent compile = extras("customerId", "c1");
        compile.putExtra("entity", new CustomerDescribeEntity());
        assertShown(open(CompileCustomerDescribeActivity.class, compile), R.id.et_desc);
        // The describe detail screen takes its record id and customer id as string extras.
        assertShown(open(CustomerDescribeDetailActivity.class, extras("id", "d1", "customerId", "c1")), R.id.tv_time);
        assertShown(open(AddPortActivity.class, extras("customerId", "c1", "cid", "cid1")), R.id.et_title);
        // "065" carries a Boolean and a string. The type-choosing screen reads them when it is
        // created.
        sticky("065", "isCustomerBirthday", false, "dayType", "2");
        assertShown(open(PortChooseTypeActivity.class, null), R.id.mRecyclerView);
        // "067" carries the record id and both customer ids that the detail screen needs.
        sticky("067", "id", "p1", "customerId", "c1", "cid", "cid1");
        assertShown(open(PortDetailActivity.class, null), R.id.tv_port_title);
        assertShown(open(MyImport1Activity.class, extras("customerId", "c1", "userid", "u1")), R.id.listView);

        // Type 2 with one photo and position 0 points the pager at that only entry. The test adds
        // to `getList()` directly, so it relies on that list being non-null and mutable.
        PhotoPreviewEntity photos = new PhotoPreviewEntity();
        photos.setType(2);
        FileToUrlEntity photo = new FileToUrlEntity();
        photo.setUrl("http://127.0.0.1/a.png");
        photos.getList().add(photo);
        Intent preview = new Intent();
        preview.putExtra("entity", photos);
        preview.putExtra("position", 0);
        assertShown(open(PhotoPreviewActivity.class, preview), R.id.mViewPager);

        assertShown(open(InviteCustomerActivity.class, null), R.id.tv_invite);
        assertShown(open(InviteCustomerHistoryActivity.class, null), R.id.rl_screen);
        assertShown(open(SearchInviteHistoryActivity.class, null), R.id.et_search);
        assertShown(open(InviteMemberEquitiesActivity.class, null), R.id.mWebView);
        Intent success = new Intent();
        // An empty history entity is enough for the success screen to show its customer layout.
        success.putExtra("entity", new InviteCustomerHistoryEntity());
        assertShown(open(InviteCustomerSuccessActivity.class, success), R.id.mLinearLayout_customer);
    }

    /**
     * Each fragment is hosted alone, so its views can be checked without the detail screen's
     * pager.
     */
    @Test
    public void customerFragmentsShowTheirViews() {
        assertNotNull(showFragment(new CustomerMainFragment()).findViewById(R.id.swipeToLoadLayout));
        Bundle args = new Bundle();
        args.putString("customerId", "c1");
        args.putString("cid", "cid1");
        CustomerFileClassifyFragment file = new CustomerFileClassifyFragment();
        file.setArguments(args);
        RecyclerView rows = showFragment(file).findViewById(R.id.mRecyclerView);
        // Six rows match the six classify entries pinned in
        // `fileRowsLineUpWithTheirArraysAndAssets`.
        assertEquals(6, rows.getAdapter().getItemCount());
        CustomerMemoFragment memo = new CustomerMemoFragment();
        memo.setArguments(args);
        assertNotNull(showFragment(memo).findViewById(R.id.mRecyclerView));
    }

    /**
     * Pins the shapes the file screens index into, so a change to the arrays or assets fails here
     * first.
     */
    @Test
    public void fileRowsLineUpWithTheirArraysAndAssets() {
        InitCustomerDataUtils utils = new InitCustomerDataUtils(context);
        // The statuses are read by position: 0 at entries 0 and 5, 1 at entry 1, and 2 at entry 4.
        List<CustomerFileClassifyEntity> classify = utils.getCustomerFileClassifyList(new ArrayList<CustomerFileClassifyEntity>());
        assertEquals(6, classify.size());
        assertEquals(0, classify.get(0).getClassifyStatus());
        assertEquals(1, classify.get(1).getClassifyStatus());
        assertEquals(2, classify.get(4).getClassifyStatus());
        assertEquals(0, classify.get(5).getClassifyStatus());

        List<CustomerFileNameOrValueEntity> rows = new ArrayList<>();
        // The list gets all 15 personal rows in display order, while the map keys the same rows by
        // name. Rows 0, 4, 7 and 12 open the four groups.
        Map<String, CustomerFileNameOrValueEntity> personal = utils.getCustomerFilePersonalList(rows);
        assertEquals(15, rows.size());
        assertTrue(rows.get(0).isHead() && rows.get(4).isHead() && rows.get(7).isHead() && rows.get(12).isHead());
        assertFalse(rows.get(3).isDivider());
        // The input types are pinned as numbers, so a change in the arrays shows up as a failure
        // here.
        assertEquals(8, personal.get("profession").getInputType());
        assertEquals(14, personal.get("character").getInputType());
        // The car choice is one of the choices of the vehicle row, which the car rows of the
        // personal screen depend on.
        assertTrue(java.util.Arrays.asList(personal.get("vehicleSituation").getArray()).contains("有车"));
        assertEquals(5, personal.get("character").getArray().length);

        // The filing and create forms need these rows for the required checks and the birthday maths.
        for (String key : new String[]{"filingArray", "createArray", "basicsArray", "basicsArrayTop"}) {
            Map<String, CustomerFileNameOrValueEntity> map = utils.getCustomerFileList(context, key);
            for (String need : new String[]{"name", "sex", "phoneNo", "birthday", "birthdayRank", "zodiac", "constellation"}) {
                assertNotNull(key + " lacks " + need, map.get(need));
            }
        }
        // Only the basics form must also hold "addressNum", and only the consumption habit array
        // "remind".
        assertNotNull(utils.getCustomerFileList(context, "basicsArray").get("addressNum"));
        assertNotNull(utils.getCustomerFileList(context, "consumptionHabitArray").get("remind"));

        List<CodeVo> dayTypes = new ArrayList<>();
        // Day types are read from the "dateTypeArray" of the customerFile.json asset. The test
        // expects the first entry to be id "1" with the customer birthday name.
        utils.getNameAndIdList(context, dayTypes, "customerFile.json", "dateTypeArray");
        assertEquals("1", dayTypes.get(0).getId());
        assertEquals("顾客生日", dayTypes.get(0).getName());

        List<CustomerScreenVO> invite = new ArrayList<>();
        // The invite history filter conditions are checked by their order in the
        // screenParamsFile.json asset.
        new InitScreenData(context).getScreenList(invite, "screenParamsFile.json", "inviteHistoryArray");
        assertEquals("receiveStatus", invite.get(0).getConditionKey());
        assertEquals("fileStatus", invite.get(1).getConditionKey());
        List<GoodsScreenVO> portTypes = new ArrayList<>();
        utils.getNameAndTypeList(context, portTypes, "screenParamsFile.json", "portTypeScreen");
        // The first port type has an empty type and is the one selected by default.
        assertEquals("", portTypes.get(0).getType());
        assertEquals("1", portTypes.get(0).getIsSelect());
    }

    /**
     * The live activity is used as the context of the check, and the rows come from the
     * "createArray" form.
     */
    @Test
    public void basicsCheckSendsSexAsNumberAndStopsWithoutName() {
        CustomerFileBasicsActivity activity = open(CustomerFileBasicsActivity.class, extras("customerId", "c1", "cid", "cid1"));
        InitCustomerDataUtils utils = new InitCustomerDataUtils(activity);
        // Values are set through the map, so it must hold the row objects the check reads.
        Map<String, CustomerFileNameOrValueEntity> map = utils.getCustomerFileList(activity, new LinkedList<CustomerFileNameOrValueEntity>(), "createArray");
        map.get("sex").setValue("女");
        // An empty map is how the check signals that a save must stop. Setting only the sex does
        // not get past the missing name.
        assertTrue("no name, no params", utils.checkBirthdayParams(activity, map, false).isEmpty());
        map.get("name").setValue("陈女士");
        map.get("phoneNo").setValue("13900000001");
        Map<String, Object> params = utils.checkBirthdayParams(activity, map, false);
        // Sex is sent as a string code: "女" becomes "1", and "男" becomes "0" at the next check.
        assertEquals("1", params.get("sex"));
        assertEquals("陈女士", params.get("name"));
        map.get("sex").setValue("男");
        assertEquals("0", utils.checkBirthdayParams(activity, map, false).get("sex"));
        // A five-digit phone number fails the check even with a name present, so the params come
        // back empty again.
        map.get("phoneNo").setValue("12345");
        assertTrue("a bad phone number stops the save", utils.checkBirthdayParams(activity, map, false).isEmpty());
    }

    /**
     * Opened with customer ids only, the screen has no car value set before its rows are counted.
     */
    @Test
    public void carRowsShowOnlyWithACar() {
        CustomerFilePersonalActivity activity = open(CustomerFilePersonalActivity.class, extras("customerId", "c1", "cid", "cid1"));
        RecyclerView rows = activity.findViewById(R.id.mRecyclerView);
        // The adapter shows 12 rows, while `getCustomerFilePersonalList` builds 15. The test name
        // ties the 3 missing rows to the customer having no car.
        assertEquals(12, rows.getAdapter().getItemCount());
    }

    @Test
    public void addressBroadcastReachesTheOrderScreen() {
        // A one-element array lets the anonymous listener store the result, since a captured local
        // must be effectively final.
        final CustomerAddressListEntity[] got = new CustomerAddressListEntity[1];
        OrderCompileAddressReceiver receiver = new OrderCompileAddressReceiver(new OrderCompileAddressListener() {
            @Override
            public void compileAddressSuccess(CustomerAddressListEntity entity) {
                got[0] = entity;
            }
        });
        CustomerAddressListEntity entity = new CustomerAddressListEntity();
        entity.setId("a1");
        Intent intent = new Intent("1033");
        intent.putExtra("entity", entity);
        // `onReceive` is called directly with an intent whose action is "1033", so no registration
        // is needed. The listener gets the extra's entity, checked here by its id.
        receiver.onReceive(context, intent);
        assertEquals("a1", got[0].getId());

        List<Fragment> pages = new ArrayList<>();
        pages.add(new Fragment());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Titles are looked up by page index in the array given, and `getItem` returns the
        // fragment instance from the list.
        StoreFragmentPageAdapter adapter = new StoreFragmentPageAdapter(host.getSupportFragmentManager(), new String[]{"档案"}, pages);
        assertEquals("档案", adapter.getPageTitle(0));
        assertSame(pages.get(0), adapter.getItem(0));
        // A null title array gives a null title instead of throwing.
        assertEquals(null, new StoreFragmentPageAdapter(host.getSupportFragmentManager(), null, pages).getPageTitle(0));
    }
}
