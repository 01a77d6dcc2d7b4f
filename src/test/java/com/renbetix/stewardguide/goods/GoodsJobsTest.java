/*
 * Robolectric tests that drive the goods screens as a guide would and check the results both on
 * screen and in the rows of the in-process BackendServer. setUp starts the server, reaches its
 * Data object through reflection, and writes the same token into a guide row and into the app's
 * prefs. Each test opens a screen with Robolectric, clicks or types into its views, and polls with
 * await. Polling runs the main looper because replies arrive on another thread. Tests that change
 * seeded rows put them back before they end, so later tests see the seeded state.
 */
package com.renbetix.stewardguide.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.goods.activity.AddBrandActivity;
import com.renbetix.stewardguide.goods.activity.AddGoodsActivity;
import com.renbetix.stewardguide.goods.activity.GoodsColorTagActivity;
import com.renbetix.stewardguide.goods.activity.ReleasePrudectActivity;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsManageActivity;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goods.activity.SearchGoodsActivity;
import com.renbetix.stewardguide.goods.activity.SelectBrandActivity;
import com.renbetix.stewardguide.goods.activity.SelectGoodsClassifyActivity;
import com.renbetix.stewardguide.goods.entity.BrandListVO;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Urls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;
import stub.backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The goods part's jobs through the app's own screens against the backend stand-in
 * (stub.backend.BackendServer on 127.0.0.1:8889, seeded from stubs/backend/data/goods*.json).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    @After
    public void settle() {
        // Waits for requests a test left running, so their replies cannot reach the prefs,
        // permissions or rows that the next setUp prepares.
        Backend.settle();
    }


    /** ButterKnife and Glide find these by name at run time; naming them here has a build of what the tests reach compile them too. */
    static final Class<?>[] FOUND_BY_NAME = {
            com.renbetix.stewardguide.goods.activity.GoodsListActivity_ViewBinding.class,
            com.renbetix.stewardguide.goods.activity.GoodsManageActivity_ViewBinding.class,
            com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter$ViewHolderSold_ViewBinding.class,
            com.renbetix.stewardguide.goods.utils.GoodsListHeadUtils_ViewBinding.class,
            com.renbetix.stewardguide.goods.utils.GoodsScreenUtils_ViewBinding.class,
            com.renbetix.stewardguide.system.utils.SimpleGlideModule.class,
    };

    /**
     * The Robolectric application, set in setUp. Tests use it to build intents and to read and
     * write the app's prefs.
     */
    private Context context;
    /**
     * The server's live Data, not a copy. Its rows can be read and changed directly, and edits to
     * whole tables run under synchronized(data) because the server reads them from its own thread.
     */
    private Data data;

    @Before
    public void setUp() throws Exception {
        // Starts the server before any screen is opened, because screens send their first requests
        // while Robolectric sets them up.
        Backend.start();
        // Gives each test a new event bus. The picture and video tests post sticky events to it
        // before they open their screens.
        Backend.newEventBus();
        context = RuntimeEnvironment.getApplication();
        // The endpoints object keeps its Data in a private field named data. Reading that field
        // gives the same instance the server answers from.
        Field f = BackendServer.endpoints().getClass().getDeclaredField("data");
        f.setAccessible(true);
        data = (Data) f.get(BackendServer.endpoints());
        // What a login of guide u1 (13800000001) leaves: its token on the stand-in and in the prefs.
        String token = "goods-jobs-" + System.nanoTime();
        // Puts the token on guide u1's row so it matches the one stored in prefs below.
        data.first("guides", "userId", "u1").put("token", token);
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        PreferenceUtils.setPrefString(context, "token", token);
        // Other checks in this class match these ids: they count rows with storeId s1 and
        // retailerId r1.
        PreferenceUtils.setPrefString(context, "store_id", "s1");
        PreferenceUtils.setPrefString(context, "shopkeeper", "r1");
        PreferenceUtils.setPrefString(context, "N", "Y");
        // u1's role functions as getRoleFunctions gives them at login (SJSP among them).
        MyApplication.getPermissionSet().clear();
        MyApplication.getPermissionSet().add("SJSP");
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread), for at most 20 s. */
    private static void await(BooleanSupplier done) {
        // Polls for up to 20000 ms. Each pass runs the work already posted to the main looper and
        // then sleeps 10 ms, so the server's thread can post its reply. That gives at most about
        // 2000 passes.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper();
            // An interrupt stops the wait at once and fails the test instead of being swallowed.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle runs anything posted during the last sleep before the final check. The
        // failure message includes the latest toast because screens report request errors that
        // way.
        ShadowLooper.idleMainLooper();
        assertTrue("no reply from the backend stand-in; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and its first loads have been sent when this returns.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The goods list as the home screen's 全部商品 (or another caller) starts it. */
    private GoodsListActivity goodsList(String modelCode, String name) {
        // The model code selects the list's mode; this class uses ALL, OFF, OFF_PUB and ATR. The
        // entity goes to the screen as the serializable extra params.
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setGoodsModelCode(modelCode);
        entity.setName(name);
        entity.setUrl(Urls.TYPE_TO_GOODS);
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("params", entity);
        return open(GoodsListActivity.class, intent);
    }

    /** The GoodsVO rows a list view shows (its footer left out). */
    private static List<GoodsVO> rows(ListView list) {
        // Only items that are GoodsVO are kept, so footer items are skipped.
        List<GoodsVO> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A missing adapter yields an empty list, which awaitRows treats as not loaded yet.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GoodsVO) out.add((GoodsVO) adapter.getItem(i));
        }
        return out;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Names are compared as ordered lists, so a change in order alone counts as new rows for
        // awaitRows.
        for (GoodsVO g : rows(list)) out.add(g.getGoodsName());
        return out;
    }

    /** Waits for the list to show rows other than those it showed before. */
    private static List<GoodsVO> awaitRows(ListView list, List<String> before) {
        // With an empty before, any non-empty list ends the wait. With a list captured earlier,
        // the wait ends only when the names change. For example, ten names before a search and
        // three afterwards.
        await(() -> !rows(list).isEmpty() && !names(list).equals(before));
        return rows(list);
    }

    /** The price a row sells at: its activity price when it has one. */
    private static double price(GoodsVO g) {
        // An activity price that is null or not positive is ignored. Example: actPrice 0 gives the
        // current price, while actPrice 1039.2 is used as it is.
        return g.getActPrice() != null && g.getActPrice().signum() > 0 ? g.getActPrice().doubleValue() : g.getCurrentPrice().doubleValue();
    }

    private static View popup() {
        // The assertion turns a missing popup into a clear failure instead of a
        // NullPointerException on getContentView.
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", pop);
        return pop.getContentView();
    }

    private static View row(AdapterView<?> view, int position) {
        // With a null convertView the adapter builds a new row for that position. The tests click
        // inside such rows, so the clicks depend on listeners the adapter sets while building the
        // view.
        return view.getAdapter().getView(position, null, view);
    }

    @Test
    public void allGoodsFromHomeListTheStoresGoodsOnShelfPageByPage() {
        // The first page loads with the default sort rule, so the pinned goods comes first.
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        List<GoodsVO> first = awaitRows(list, new ArrayList<>());
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // One page holds 10 rows here. The second page adds one more (see below), which shows
        // where paging splits this store's listed goods.
        assertEquals(10, first.size());
        // 综合 (the default rule) puts the pinned goods first.
        assertEquals("真丝印花连衣裙", first.get(0).getGoodsName());
        assertEquals("Y", first.get(0).getIsTop());
        // A freshly built row for position 0, the pinned goods g1, is read to check the texts the
        // adapter puts into it.
        View shown = row(list, 0);
        assertEquals("款号：LY2025001", ((TextView) shown.findViewById(R.id.tv_goods_code)).getText().toString());
        assertEquals("库存：6", ((TextView) shown.findViewById(R.id.tv_stock)).getText().toString());
        // The expected 我卖出 count is summed from guide u1's g1 sales rows rather than written as a
        // number, so it follows whatever those rows hold.
        long mine = 0;
        for (Map<String, Object> sale : data.where("goodsSales", "goodsId", "g1", "guideId", "u1")) mine += ((Number) sale.get("quantity")).longValue();
        assertEquals("我卖出：" + mine, ((TextView) shown.findViewById(R.id.my_saled_num)).getText().toString());

        // onLoadMore asks for the next page, which appends rows to the same list. The wait below
        // ends when 11 GoodsVO rows are shown.
        activity.onLoadMore();
        await(() -> rows(list).size() == 11);
        // With both pages shown, goods of another store, goods off shelf and goods waiting to go
        // on shelf must be absent.
        List<String> all = names(list);
        assertFalse("another store's goods", all.contains("羊绒围巾"));
        assertFalse("goods off shelf", all.contains("丝绒半身裙"));
        assertFalse("goods waiting to go on shelf", all.contains("麻花针织毛衣"));
    }

    @Test
    public void searchTheListByName() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        Backend.settle();   // every load the screen started on opening has answered
        // Captured only after settle, so awaitRows waits for the search reply rather than a late
        // answer to the opening load.
        List<String> before = names(list);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("衬衫");
        // Sends the keyboard's search action, which is how the screen receives a search while the
        // field has focus.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(list, before);
        assertEquals(3, rows(list).size());
        for (String name : names(list)) assertTrue(name, name.contains("衬衫"));
    }

    @Test
    public void filterTheListByBrand() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        List<String> before = names(list);
        // Opens the brand popup. Its grid lists three brands, and position 2 is 北岸.
        activity.findViewById(R.id.rl_brand).performClick();
        View pop = popup();
        AdapterView<?> grid = pop.findViewById(R.id.mGridView);
        assertEquals(3, grid.getAdapter().getCount());
        ((CheckBox) row(grid, 2).findViewById(R.id.mCheckBox)).setChecked(true); // 北岸
        // Confirming the popup reloads the list. Afterwards each row must belong to 北岸 and the
        // brand tab must show that name.
        pop.findViewById(R.id.tv_affirm).performClick();
        List<GoodsVO> shown = awaitRows(list, before);
        assertEquals(5, shown.size());
        for (GoodsVO g : shown) assertEquals("北岸", g.getBrandName());
        assertEquals("北岸", ((TextView) activity.findViewById(R.id.cb_brand)).getText().toString());
    }

    @Test
    public void filterTheListByCategory() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        List<String> before = names(list);
        activity.findViewById(R.id.rl_classify).performClick();
        View pop = popup();
        // Second-level categories. Clicking the text of row 1 (男装) makes the popup load that
        // category's third level into mGridView_three, so the count is awaited.
        AdapterView<?> subs = pop.findViewById(R.id.mListView_second);
        assertEquals("男装", ((TextView) row(subs, 1).findViewById(R.id.tv_classify)).getText().toString());
        row(subs, 1).findViewById(R.id.tv_classify).performClick();
        AdapterView<?> thirds = pop.findViewById(R.id.mGridView_three);
        await(() -> thirds.getAdapter().getCount() == 2);
        ((CheckBox) row(thirds, 1).findViewById(R.id.mCheckBox)).setChecked(true); // 夹克
        List<GoodsVO> shown = awaitRows(list, before);
        // Two goods sit in the chosen third-level category, and both jacket names must appear.
        assertEquals(2, shown.size());
        assertTrue(names(list).contains("水洗牛仔夹克"));
        assertTrue(names(list).contains("工装夹克"));
        assertEquals("夹克", ((TextView) activity.findViewById(R.id.cb_classify)).getText().toString());
    }

    @Test
    public void sortTheListByPrice() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        List<String> before = names(list);
        activity.findViewById(R.id.rl_sort).performClick();
        ListView rules = popup().findViewById(R.id.mListView);
        // The sort popup lists five rules. performItemClick with a null view still calls the
        // list's item listener for position 2.
        assertEquals(5, rules.getAdapter().getCount());
        rules.performItemClick(null, 2, 2); // 价格从低到高
        List<GoodsVO> shown = awaitRows(list, before);
        // The cheapest goods comes first. The loop then checks each neighbouring pair with
        // price(), so an activity price counts where a row has one.
        assertEquals("棉质休闲衬衫", shown.get(0).getGoodsName());
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(names(list).toString(), price(shown.get(i - 1)) <= price(shown.get(i)));
        }
        assertEquals("价格从低到高", ((TextView) activity.findViewById(R.id.cb_time_sort)).getText().toString());
    }

    @Test
    public void filterTheListByPriceRange() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        List<String> before = names(list);
        // Opens the screening popup, where the price bounds are typed before confirming.
        activity.findViewById(R.id.rl_screen).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_min_price)).setText("300");
        ((EditText) pop.findViewById(R.id.et_max_price)).setText("700");
        pop.findViewById(R.id.tv_affirm).performClick();
        List<GoodsVO> shown = awaitRows(list, before);
        assertEquals(names(list).toString(), 5, shown.size());
        // Both bounds are inclusive in this check: a row priced exactly 300 or 700 passes.
        for (GoodsVO g : shown) assertTrue(g.getGoodsName(), price(g) >= 300 && price(g) <= 700);
    }

    @Test
    public void orderAGoodsFromItsListRow() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        // The order button of row 0 starts the order screen. The target is compared by class name
        // only.
        row(list, 0).findViewById(R.id.mRelativeLayout_order).performClick();
        // The start can wait for a reply, so the test polls until an intent is recorded.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renbetix.stewardguide.order.activity.CreateOrderActivity", next.getComponent().getClassName());
    }

    @Test
    public void goodsPicturesToShare() {
        // The picture screen reads its goods id and picture type from a sticky event with code
        // 013, so the event is posted before the activity is created.
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("goodsId", "g1");
        params.put("type", "1");
        com.renbetix.stewardguide.system.utils.EventBusUtil.sendStickyEvent(new com.renbetix.stewardguide.login.entity.Event<>("013", params));
        com.renbetix.stewardguide.goods.activity.GoodsPicListActivity activity = open(com.renbetix.stewardguide.goods.activity.GoodsPicListActivity.class,
                new Intent(context, com.renbetix.stewardguide.goods.activity.GoodsPicListActivity.class));
        AdapterView<?> grid = activity.findViewById(R.id.mGridView);
        // The grid must show as many pictures as there are type 1 picture rows for g1.
        await(() -> grid.getAdapter().getCount() == data.where("goodsPics", "goodsId", "g1", "type", "1").size());
    }

    @Test
    public void goodsVideoSharedToWeCom() {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("goodsId", "g1");
        params.put("type", "4");
        // Same set-up as the picture test, but with code 014 and type 4 for the video list.
        com.renbetix.stewardguide.system.utils.EventBusUtil.sendStickyEvent(new com.renbetix.stewardguide.login.entity.Event<>("014", params));
        com.renbetix.stewardguide.goods.activity.GoodsVideoListActivity activity = open(com.renbetix.stewardguide.goods.activity.GoodsVideoListActivity.class,
                new Intent(context, com.renbetix.stewardguide.goods.activity.GoodsVideoListActivity.class));
        AdapterView<?> grid = activity.findViewById(R.id.mGridView);
        await(() -> grid.getAdapter().getCount() == 1);
        ((CheckBox) row(grid, 0).findViewById(R.id.cb_pic_choose)).setChecked(true);
        activity.findViewById(R.id.tv_finish).performClick();
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        share.findViewById(R.id.iv_weWork).performClick(); // 企业微信: the video is downloaded, then handed on
        await(() -> !share.isShowing());
        // 企业微信 is not installed here, so the screen says so, as it does for pictures and posters.
        await(() -> "请安装企业微信".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aBrandsGoodsFromTheDetailPagesBrandStore() {
        // What the detail page's brandStore bridge starts.
        StartGoodsListEntity entity = new StartGoodsListEntity();
        // Only a brand id is added to an ALL list. The list must then hold three rows, each of
        // brand 暖冬.
        entity.setUrl(Urls.TYPE_TO_GOODS);
        entity.setGoodsModelCode("ALL");
        entity.setBrandId("b1");
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("params", entity);
        GoodsListActivity activity = open(GoodsListActivity.class, intent);
        ListView list = activity.findViewById(R.id.swipe_target);
        List<GoodsVO> shown = awaitRows(list, new ArrayList<>());
        assertEquals(3, shown.size());
        for (GoodsVO g : shown) assertEquals("暖冬", g.getBrandName());
    }

    @Test
    public void aPromotionsGoodsWithTheirActivityPrice() {
        // What PromotionDetailActivity starts for its activity.
        StartGoodsListEntity entity = new StartGoodsListEntity();
        // A PRO list needs the activity id. No url is set here, unlike the other list starts in
        // this class.
        entity.setGoodsModelCode("PRO");
        entity.setGoodsActId("pm1");
        entity.setName("活动商品");
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("params", entity);
        GoodsListActivity activity = open(GoodsListActivity.class, intent);
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals("[羊绒大衣]", names(list).toString());
        View shown = row(list, 0);
        // The row shows the activity price and the original price separately. Here 1039.2 equals
        // 0.8 × 1299.
        assertEquals("1039.2", ((TextView) shown.findViewById(R.id.commodity_price)).getText().toString());
        assertEquals("原价：1299", ((TextView) shown.findViewById(R.id.tv_original_price)).getText().toString());
    }

    @Test
    public void favouritesListTheGuidesFavourites() {
        GoodsListActivity activity = goodsList("ATR", "商品收藏");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        // ATR lists favourites: the row count must equal guide u1's favourite rows, and each row
        // is marked as the guide's own.
        assertEquals(data.where("goodsFavourites", "guideId", "u1").size(), rows(list).size());
        for (GoodsVO g : rows(list)) assertEquals("Y", g.getIsMyself());
    }

    @Test
    public void goodsDetailShowsTheGoodsAndKeepsItAsAFavourite() {
        Intent intent = new Intent(context, NewAloneCommodityDetailActivity.class);
        intent.putExtra("commodityId", "g1");
        NewAloneCommodityDetailActivity activity = open(NewAloneCommodityDetailActivity.class, intent);
        TextView title = activity.findViewById(R.id.tv_title);
        // The title fills in only after the detail reply arrives, so it serves as the loaded
        // signal.
        await(() -> "真丝印花连衣裙".equals(title.getText().toString()));
        CheckBox favourite = activity.findViewById(R.id.tv_title_right);
        // g1 starts as no favourite, so the test can add it and then remove it, leaving the rows
        // as they were.
        assertFalse(favourite.isChecked());
        // Checking the box sends the add request. The toast and the new goodsFavourites row
        // confirm that it reached the server.
        favourite.setChecked(true);
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(data.first("goodsFavourites", "guideId", "u1", "goodsId", "g1"));
        // Unchecking removes the row again, so data.first finds nothing.
        favourite.setChecked(false);
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, data.first("goodsFavourites", "guideId", "u1", "goodsId", "g1"));
    }

    @Test
    public void searchGoodsFromHome() {
        SearchGoodsActivity activity = open(SearchGoodsActivity.class, new Intent(context, SearchGoodsActivity.class));
        ListView list = activity.findViewById(R.id.swipe_target);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("暖冬");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(list, new ArrayList<>());
        assertEquals(3, rows(list).size()); // the brand's three goods on shelf in s1
        for (GoodsVO g : rows(list)) assertEquals("暖冬", g.getBrandName());
    }

    @Test
    public void editAGoodsFromTheListAndSaveIt() {
        // Opens the edit screen from the list's 编辑 button, which also grants BJSP.
        AddGoodsActivity edit = editScreen("羊毛针织开衫");
        assertEquals("编辑商品", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        EditText name = edit.findViewById(R.id.et_goods_name);
        String oldName = name.getText().toString();
        // The goods id is looked up by the old name before the name is changed, because the row is
        // reread by id after saving.
        String goodsId = String.valueOf(data.first("goods", "goodsName", oldName).get("id"));
        assertEquals("ZZ2026012", ((TextView) edit.findViewById(R.id.et_goods_code)).getText().toString());
        assertEquals("暖冬", ((TextView) edit.findViewById(R.id.tv_goods_brand)).getText().toString());
        name.setText("羊毛针织开衫（加厚）");
        // The title's right button saves. The toast confirms the edit was accepted.
        edit.findViewById(R.id.tv_title_right).performClick();
        await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = data.first("goods", "id", goodsId);
        assertEquals("羊毛针织开衫（加厚）", saved.get("goodsName"));
        // Saving must keep the goods' two stock rows and five type 1 pictures, not only rename it.
        assertEquals(2, data.where("goodsStocks", "goodsId", goodsId).size());
        assertEquals(5, data.where("goodsPics", "goodsId", goodsId, "type", "1").size());
        // Puts the seeded name back. The map is the live row, so no table edit is needed.
        saved.put("goodsName", oldName);
    }

    @Test
    public void putAnOffShelfGoodsBackOnShelf() {
        // OFF lists goods taken off shelf. The first row's share button then reads 上架 instead of
        // its usual label.
        GoodsListActivity activity = goodsList("OFF", "已下架");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals("丝绒半身裙", rows(list).get(0).getGoodsName());
        View shown = row(list, 0);
        assertEquals("上架", ((TextView) shown.findViewById(R.id.tv_share)).getText().toString());
        // Clicking the button puts the goods on shelf. Status 1 is then checked, and status 5 is
        // written back to keep the seed state.
        shown.findViewById(R.id.mRelativeLayout_share).performClick();
        await(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> g = data.first("goods", "goodsCode", "QZ2025003");
        assertEquals("1", g.get("goodsStatus"));
        g.put("goodsStatus", "5");
    }

    /** Opens a goods' edit screen the way the list's 编辑 button does (BJSP). */
    private AddGoodsActivity editScreen(String goodsName) {
        // Without BJSP the list's edit button would not start the edit screen that the tests
        // expect.
        MyApplication.getPermissionSet().add("BJSP");
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        // Finds the row by name among the rows loaded so far and clicks its 编辑 area.
        row(list, names(list).indexOf(goodsName)).findViewById(R.id.mRelativeLayout_compile).performClick();
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        // The intent the list recorded is used to open AddGoodsActivity, so the edit screen gets
        // the same extras the list sent.
        return open(AddGoodsActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takeAGoodsOffShelfFromItsEditScreen() {
        // XJSP lets the edit screen's 下架 button act.
        MyApplication.getPermissionSet().add("XJSP");
        AddGoodsActivity edit = editScreen("格纹衬衫");
        edit.findViewById(R.id.tv_sold_out).performClick();
        await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> g = data.first("goods", "goodsCode", "CS2026033");
        assertEquals("5", g.get("goodsStatus"));
        // A successful 下架 also finishes the edit screen.
        assertTrue(edit.isFinishing());

        // A fresh OFF list must now show the goods. The status is then set back to 1.
        GoodsListActivity off = goodsList("OFF", "已下架");
        ListView list = off.findViewById(R.id.swipe_target);
        await(() -> names(list).contains("格纹衬衫"));
        g.put("goodsStatus", "1");
    }

    @Test
    public void goodsWithTooFewPicturesAskForMoreBeforeGoingOnShelf() {
        // OFF_PUB lists goods waiting to go on shelf. Its first row cannot be published yet
        // (canPublish N).
        GoodsListActivity activity = goodsList("OFF_PUB", "上架商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals("麻花针织毛衣", rows(list).get(0).getGoodsName());
        assertEquals("N", rows(list).get(0).getCanPublish());
        // Publishing a goods that lacks pictures shows a dialog with the count still missing
        // instead of starting the upload.
        row(list, 0).findViewById(R.id.mRelativeLayout_share).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("还需上传3张图片才可上架", ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        // The 补充图片 button starts the picture screen, whose intent is reused below to open it.
        dialog.findViewById(R.id.tv_button2).performClick(); // 补充图片
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleasePrudectActivity.class.getName(), next.getComponent().getClassName());

        ReleasePrudectActivity pictures = open(ReleasePrudectActivity.class, next);
        TextView name = pictures.findViewById(R.id.tv_goods_name);
        await(() -> "名称：麻花针织毛衣".equals(name.getText().toString()));
        assertEquals("款号：ZZ2026018", ((TextView) pictures.findViewById(R.id.tv_goods_code)).getText().toString());
        // The next button stays disabled while the goods has fewer pictures than it needs.
        assertFalse("enough pictures to go on", pictures.findViewById(R.id.tv_title_right).isEnabled());

        // 3 pictures picked make 5: 下一步, then 上架 uploads them and puts the goods on shelf.
        List<Map<String, Object>> seeded = data.where("goodsPics", "goodsId", "g12");
        android.support.v7.widget.RecyclerView grid = pictures.findViewById(R.id.snpl_moment_add_photos);
        // g12 has two pictures, since three are missing out of five. Position 2 is therefore the
        // add cell right after them, and binding a holder there gives its click listener.
        android.support.v7.widget.RecyclerView.ViewHolder plus = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(plus, 2);
        plus.itemView.performClick();
        // Answers the chooser that the add cell started with three pictures, making five.
        pick(pictures, 3);
        // Pressed twice: once for 下一步 and once for 上架, which uploads the new pictures and
        // publishes the goods.
        pictures.findViewById(R.id.tv_title_right).performClick();
        pictures.findViewById(R.id.tv_title_right).performClick();
        await(() -> "补充完成".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> g = data.first("goods", "id", "g12");
        assertEquals("1", g.get("goodsStatus"));
        List<Map<String, Object>> pics = data.where("goodsPics", "goodsId", "g12");
        assertEquals(5, pics.size());
        // The fifth picture's url is cut down to the part after /files/. That part must name a
        // file the server stored, which proves the upload happened.
        assertTrue(String.valueOf(pics.get(4).get("url")), BackendServer.endpoints().file(String.valueOf(pics.get(4).get("url")).replaceAll(".*/files/", "")) != null);
        // Replaces the table's g12 rows with the seeded ones under the lock, because the server
        // thread reads the same list.
        synchronized (data) {
            data.table("goodsPics").removeAll(pics);
            data.table("goodsPics").addAll(seeded);
        }
        // Puts g12 back to status 3 so other tests find it waiting to go on shelf.
        g.put("goodsStatus", "3");
    }

    /** Answers the picture chooser the screen started with n small pictures taken from the gallery. */
    private void pick(Activity screen, int n) {
        // The chooser must be the next activity started for a result. A different screen fails
        // here with a clear message.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity", chooser.intent.getComponent().getClassName());
        ArrayList<com.renbetix.stewardguide.goodsPic.entity.ImageVO> chosen = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            try {
                java.io.File file = java.io.File.createTempFile("picked", ".png");
                // Each file ends with its own index byte, so no two picked pictures have the same
                // content.
                java.nio.file.Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
                com.renbetix.stewardguide.goodsPic.entity.ImageVO vo = new com.renbetix.stewardguide.goodsPic.entity.ImageVO();
                vo.setSourcePath(file.getPath());
                chosen.add(vo);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        // Returns the chosen list under the extra list with result code 2010, which is what the
        // screen's result handler receives.
        Shadows.shadowOf(screen).receiveResult(chooser.intent, 2010, new Intent().putExtra("list", chosen));
    }

    @Test
    public void reviewAGoodsWithTwoPictures() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        // The 点评 area of the 轻薄羽绒服 row starts the review screen, which is opened from that intent.
        row(list, names(list).indexOf("轻薄羽绒服")).findViewById(R.id.mRelativeLayout_collect).performClick(); // 点评
        Activity review = open(com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        review.findViewById(R.id.iv_photo_add).performClick();
        pick(review, 2);
        review.findViewById(R.id.tv_title_right).performClick(); // 发布
        await(() -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        // The review is found by goods g6 and guide u1. Its list holds one entry per uploaded
        // picture, and each url must resolve to a stored file.
        Map<String, Object> stored = data.first("guideRecommends", "goodsId", "g6", "userId", "u1");
        List<?> files = (List<?>) stored.get("list");
        assertEquals(2, files.size());
        for (Object f : files) assertNotNull(BackendServer.endpoints().file(String.valueOf(((Map<?, ?>) f).get("url")).replaceAll(".*/files/", "")));
        synchronized (data) {
            // Removes the review so tests that count guide u1's reviews see only the seeded ones.
            data.table("guideRecommends").remove(stored);
        }
    }

    /** A 2-second video file as the recorder leaves it, with the metadata and frame that the screen reads. */
    private static java.io.File recordedVideo() throws java.io.IOException {
        java.io.File video = java.io.File.createTempFile("recorded", ".mp4");
        // A few fixed header bytes are enough here. The metadata the screen reads comes from the
        // shadow entries below.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p'});
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // Duration 2000 ms matches the 00:02 play time the tests pass.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame sits at 1000000 µs, one second into the clip. Its bitmap matches the stated
        // size of 320 × 240.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, android.graphics.Bitmap.createBitmap(320, 240, android.graphics.Bitmap.Config.ARGB_8888));
        return video;
    }

    /** Editing a video review: a new recording is uploaded (video and cover) and the review is published once, with both. */
    @Test
    public void editedVideoReviewIsPublishedOnceWithTheNewRecording() throws Exception {
        // The record screen reads the goods id from prefs, not from its intent.
        PreferenceUtils.setPrefString(context, "goodsId", "g4");
        Map<String, Object> gr1 = data.first("guideRecommends", "recommendId", "gr1");
        // A shallow copy of gr1 taken before publishing, used to restore the row's keys
        // afterwards.
        Map<String, Object> seeded = new java.util.LinkedHashMap<>(gr1);
        String oldVideo = "http://img.shop.example:8889/files/video/old.mp4", oldCover = "http://img.shop.example:8889/files/img/old.png";
        com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO old = new com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO();
        old.setType("4");
        old.setUrl(oldVideo);
        old.setCoverUrl(oldCover);
        Intent intent = new Intent(context, com.renbetix.stewardguide.goodsPic.activity.MediaRecordActivity.class);
        // An existing video review: the old video and cover urls, its recommend id and
        // description. Publishing should replace both urls with new uploads.
        intent.putExtra("vedio", old);
        intent.putExtra("recommendId", "gr1");
        intent.putExtra("description", "版型很正");
        Activity activity = open(com.renbetix.stewardguide.goodsPic.activity.MediaRecordActivity.class, intent);
        java.io.File video = recordedVideo();
        // Camera and audio permissions are granted before btn_video is clicked, so the click
        // starts the recorder instead of asking for them.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btn_video).performClick();
        // Returns the new recording: its path under the recorder's filename extra, with a 00:02
        // play time.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("com.jmolsmobile.extraoutputfilename", video.getPath()).putExtra("playTime", "00:02"));
        activity.findViewById(R.id.tv_title_right).performClick(); // 发布
        // vo is a private field of the screen, read through reflection to see the urls the uploads
        // leave on it.
        Field voField = activity.getClass().getDeclaredField("vo");
        voField.setAccessible(true);
        com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO vo = (com.renbetix.stewardguide.goodsPic.entity.CommodityFileVO) voField.get(activity);
        // both uploads done: their new urls are on vo
        await(() -> vo.getUrl() != null && !oldVideo.equals(vo.getUrl()) && vo.getCoverUrl() != null && !oldCover.equals(vo.getCoverUrl()));
        // Waits for any request still running so that a second publish would have shown a second
        // toast before the count is checked.
        Backend.settle();
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        // shownToastCount counts every toast in this test, so exactly one means that publish ran
        // once and nothing else toasted.
        assertEquals("published more than once", 1, ShadowToast.shownToastCount());
        // The first file entry of gr1 must carry the urls the uploads set on vo.
        Map<?, ?> stored = (Map<?, ?>) ((List<?>) gr1.get("list")).get(0);
        assertEquals(vo.getUrl(), stored.get("url"));
        assertEquals(vo.getCoverUrl(), stored.get("coverUrl"));
        synchronized (data) {
            // Cleared and refilled in place so the table keeps the same map object, now with the
            // seeded values.
            gr1.clear();
            gr1.putAll(seeded);
        }
    }

    /** A new video review is still published after the camera was opened again and cancelled. */
    @Test
    public void videoReviewIsPublishedAfterACancelledRetake() throws Exception {
        PreferenceUtils.setPrefString(context, "goodsId", "g4");
        // The count before publishing. A successful publish adds exactly one review for g4.
        int before = data.where("guideRecommends", "goodsId", "g4").size();
        java.io.File video = recordedVideo();
        Intent intent = new Intent(context, com.renbetix.stewardguide.goodsPic.activity.MediaRecordActivity.class);
        // A recording passed in the intent, as for a new video review.
        intent.putExtra("filename", video.getPath());
        intent.putExtra("playTime", "00:02");
        Activity activity = open(com.renbetix.stewardguide.goodsPic.activity.MediaRecordActivity.class, intent);
        Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btn_video).performClick();
        // The retake is cancelled with no data, so the screen should keep the recording it started
        // with.
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.tv_title_right).performClick(); // 发布
        await(() -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, Object>> reviews = data.where("guideRecommends", "goodsId", "g4");
        assertEquals(before + 1, reviews.size());
        synchronized (data) {
            // Removes the added review, the last g4 row in the table.
            data.table("guideRecommends").remove(reviews.get(reviews.size() - 1));
        }
    }

    @Test
    public void specsOfANewGoodsStartFromTheDefaultTitles() {
        Intent intent = new Intent(context, GoodsColorTagActivity.class);
        // An empty goods, so the screen starts from the retailer's default spec titles.
        intent.putExtra("goods", new PutawayGoodsVO());
        GoodsColorTagActivity activity = open(GoodsColorTagActivity.class, intent);
        AdapterView<?> colours = activity.findViewById(R.id.mGridView1);
        // The colour grid fills in after a reply, so the wait needs the adapter to exist and hold
        // at least six colours.
        await(() -> colours.getAdapter() != null && colours.getAdapter().getCount() >= 6);
        assertEquals("颜色", ((TextView) activity.findViewById(R.id.tv_standard1)).getText().toString());
        assertEquals("尺码", ((TextView) activity.findViewById(R.id.tv_standard2)).getText().toString());
    }

    /** Ticks the batch-manage row showing the goods of that name. */
    private static void tick(android.support.v7.widget.RecyclerView recycler, String goodsName) {
        com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter adapter =
                (com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of its own view type, because this
            // RecyclerView lays out no rows itself.
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (goodsName.equals(((TextView) holder.itemView.findViewById(R.id.commodity_name)).getText().toString())) {
                // A matching row must show its tick box before it is checked. A hidden box fails
                // with the goods' name.
                assertEquals(goodsName + " has no tick box", View.VISIBLE, holder.itemView.findViewById(R.id.mCheckBox).getVisibility());
                ((CheckBox) holder.itemView.findViewById(R.id.mCheckBox)).setChecked(true);
                return;
            }
        }
        // No row had the name, so the test fails instead of carrying on without a tick.
        throw new AssertionError("no row " + goodsName);
    }

    @Test
    public void goodsToReviewAreCountedAndListed() {
        // The expected count covers s1 goods on shelf (status 1) with no review by guide u1. For
        // example, 12 such goods with 2 reviewed give 待点评商品(10).
        int toReview = 0;
        for (Map<String, Object> g : data.where("goods", "storeId", "s1", "goodsStatus", "1")) {
            if (data.first("guideRecommends", "goodsId", g.get("id"), "userId", "u1") == null) toReview++;
        }
        Intent intent = new Intent(context, com.renbetix.stewardguide.goods.activity.RemarkGoodsListActivity.class);
        intent.putExtra("allRemark", "allRemark");
        Activity activity = open(com.renbetix.stewardguide.goods.activity.RemarkGoodsListActivity.class, intent);
        TextView title = activity.findViewById(R.id.tv_title);
        String expected = "待点评商品(" + toReview + ")";
        await(() -> expected.equals(title.getText().toString()));
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        // No goods guide u1 has reviewed may appear in the list. Each review's goods id is turned
        // into its name for the check.
        for (Map<String, Object> reviewed : data.where("guideRecommends", "userId", "u1")) {
            assertFalse("a reviewed goods", names(list).contains(String.valueOf(data.first("goods", "id", reviewed.get("goodsId")).get("goodsName"))));
        }
    }

    @Test
    public void reviewAGoodsWithText() {
        Intent intent = new Intent(context, com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class);
        // The goods id comes from the intent here, unlike the record screen.
        intent.putExtra("goodsId", "g3");
        Activity activity = open(com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class, intent);
        String text = "纯棉面料透气舒适，浅蓝色很衬肤色，顾客都很喜欢";
        ((EditText) activity.findViewById(R.id.ed_share_text)).setText(text);
        activity.findViewById(R.id.tv_title_right).performClick();
        // Waits first for the row and then for the toast, so the description is read only after
        // both have happened.
        await(() -> data.first("guideRecommends", "goodsId", "g3", "userId", "u1") != null);
        await(() -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> review = data.first("guideRecommends", "goodsId", "g3", "userId", "u1");
        assertEquals(text, review.get("description"));
        synchronized (data) {
            // Removes the review so the count-based tests keep their seeded numbers.
            data.table("guideRecommends").remove(review);
        }
    }

    @Test
    public void addASpecTitleInSpecManagement() {
        Activity activity = open(com.renbetix.stewardguide.goods.activity.CompileGoodsSpecInfoActivity.class,
                new Intent(context, com.renbetix.stewardguide.goods.activity.CompileGoodsSpecInfoActivity.class));
        AdapterView<?> titles = activity.findViewById(R.id.mListView);
        // Counts retailer r1's spec titles before opening the screen. The list must match that
        // count before anything is added.
        int before = data.where("goodsSpecTitles", "retailerId", "r1").size();
        await(() -> titles.getAdapter() != null && titles.getAdapter().getCount() == before);
        activity.findViewById(R.id.tv_add_spec_info).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_child_classify)).setText("版型");
        // Confirming the dialog adds the title. The list grows by one, and the new row is removed
        // afterwards.
        dialog.findViewById(R.id.tv_affirm).performClick();
        await(() -> titles.getAdapter().getCount() == before + 1);
        Map<String, Object> added = data.first("goodsSpecTitles", "titleName", "版型");
        assertNotNull(added);
        synchronized (data) {
            data.table("goodsSpecTitles").remove(added);
        }
    }

    @Test
    public void pickABrandAndAddANewOne() {
        SelectBrandActivity activity = open(SelectBrandActivity.class, new Intent(context, SelectBrandActivity.class));
        ListView list = activity.findViewById(R.id.swipe_target);
        // At least three brands, with 暖冬 first in the list the screen shows.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertEquals("暖冬", ((BrandListVO) list.getAdapter().getItem(0)).getBrandName());

        AddBrandActivity add = open(AddBrandActivity.class, new Intent(context, AddBrandActivity.class));
        ((TextView) add.findViewById(R.id.et_brand_name)).setText("青禾");
        add.findViewById(R.id.tv_title_right).performClick();
        await(() -> data.first("goodsBrands", "brandName", "青禾") != null);
        assertEquals("r1", data.first("goodsBrands", "brandName", "青禾").get("retailerId"));
    }

    @Test
    public void pickACategoryLevelByLevel() {
        SelectGoodsClassifyActivity activity = open(SelectGoodsClassifyActivity.class, new Intent(context, SelectGoodsClassifyActivity.class));
        ListView list = activity.findViewById(R.id.mListView);
        // The first level holds two categories, 女装 first.
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("女装", ((GoodsClassifyVO) list.getAdapter().getItem(0)).getName());
        // Clicking a category loads its children into the same list, so the second level is
        // awaited by a name at position 1.
        list.performItemClick(null, 0, 0);
        await(() -> "针织衫".equals(((GoodsClassifyVO) list.getAdapter().getItem(1)).getName()));
        list.performItemClick(null, 1, 1);
        // Confirming returns result code 2026 with the chosen third- and second-level ids.
        activity.findViewById(R.id.tv_title_right).performClick();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(2026, Shadows.shadowOf(activity).getResultCode());
        assertEquals("c3a2", result.getStringExtra("thridCategoryId"));
        assertEquals("c2a", result.getStringExtra("subCategoryId"));
    }

    /** Logs in through LoginActivity and opens the home it starts, which loads the guide's role functions. */
    private void logIn(String phone, String password, String function) {
        // Clearing first means the final wait can only pass once this login has loaded the
        // function again.
        MyApplication.getPermissionSet().clear();
        android.content.pm.PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // Sets the version name the login screen reads, so it has a value to store.
        info.versionName = "1.0"; // LoginActivity saves the installed version before logging in
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty token makes the wait below pass only once the login reply has stored a new one.
        PreferenceUtils.setPrefString(context, "token", "");
        com.renbetix.stewardguide.login.activity.LoginActivity login = open(com.renbetix.stewardguide.login.activity.LoginActivity.class,
                new Intent(context, com.renbetix.stewardguide.login.activity.LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone)).setText(phone);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        await(() -> PreferenceUtils.getPrefString(context, "token", "").length() > 0);
        // Opens the home screen from the intent the login started. Home loads the guide's role
        // functions into the permission set.
        open(com.renbetix.stewardguide.login.activity.MainActivity.class, Shadows.shadowOf(login).getNextStartedActivity());
        await(() -> MyApplication.getPermissionSet().contains(function));
    }

    /** A goods of store s1 made up as if added through the app: a copy of g2 with its five pictures. */
    private String madeUp(String name) {
        // nanoTime keeps ids unique across calls, so two goods made in one test do not collide.
        String id = "gm" + System.nanoTime();
        Map<String, Object> g = new java.util.LinkedHashMap<>(data.first("goods", "id", "g2"));
        g.put("id", id);
        g.put("goodsName", name);
        // Overwrites the update time copied from g2, so the copy does not share g2's value.
        g.put("goodsUpdateTime", "2099-01-01 00:00");
        data.insert("goods", g);
        for (Map<String, Object> pic : data.where("goodsPics", "goodsId", "g2", "type", "1")) {
            Map<String, Object> copy = new java.util.LinkedHashMap<>(pic);
            copy.put("goodsId", id);
            // Picture ids get the new goods id in front, so the copies do not take g2's picture
            // ids.
            copy.put("id", id + pic.get("id"));
            data.insert("goodsPics", copy);
        }
        return id;
    }

    /** Batch manage as a list's 管理 opens it, once it shows rows. */
    private GoodsManageActivity manage(GoodsListActivity list) {
        // The 管理 button is pressed only after the list shows rows.
        awaitRows(list.findViewById(R.id.swipe_target), new ArrayList<>());
        list.findViewById(R.id.rl_manage_goods).performClick();
        // Opens batch manage from the intent the list started and waits until its RecyclerView
        // holds items.
        GoodsManageActivity activity = open(GoodsManageActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
        android.support.v7.widget.RecyclerView recycler = activity.findViewById(R.id.swipe_target);
        await(() -> recycler.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void batchBarTakesGoodsOffShelfAndDeletesThem() {
        // Logs in as a guide whose role includes SCSP, so the batch screen's delete acts.
        logIn("13800000001", "guide001", "SCSP");
        String a = madeUp("作业外套甲"), b = madeUp("作业外套乙");
        GoodsManageActivity all = manage(goodsList("ALL", "全部商品"));
        // In the ALL list the bottom bar with 下架 shows, and the other bottom panel stays hidden.
        assertEquals(View.VISIBLE, all.findViewById(R.id.mLinearLayout_btn).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.include_bottom_manage).getVisibility());
        tick(all.findViewById(R.id.swipe_target), "作业外套甲");
        tick(all.findViewById(R.id.swipe_target), "作业外套乙");
        tick(all.findViewById(R.id.swipe_target), "工装夹克");   // seeded on shelf (g10)
        all.findViewById(R.id.rl_sold_out).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确认下架？", ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        dialog.findViewById(R.id.tv_button2).performClick();
        await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // The made-up goods and g10 are off shelf afterwards.
        assertEquals("5", data.first("goods", "id", b).get("goodsStatus"));
        assertEquals("5", data.first("goods", "id", "g10").get("goodsStatus"));
        // g10 is put back on shelf at once, so the OFF list below holds three rows: the seeded
        // 丝绒半身裙 and the two made-up goods.
        data.first("goods", "id", "g10").put("goodsStatus", "1");

        GoodsListActivity offList = goodsList("OFF", "已下架");
        GoodsManageActivity off = manage(offList);
        // In the OFF list the batch button reads 删除, and the two made-up goods are deleted.
        assertEquals("删除", ((TextView) off.findViewById(R.id.tv_share)).getText().toString());
        android.support.v7.widget.RecyclerView recycler = off.findViewById(R.id.swipe_target);
        assertEquals(3, recycler.getAdapter().getItemCount());
        tick(recycler, "作业外套甲");
        tick(recycler, "作业外套乙");
        off.findViewById(R.id.rl_batch_share).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, data.first("goods", "id", a));
        assertEquals(null, data.first("goods", "id", b));
        // both the batch screen and the off-shelf list under it reload with the goods that remain
        await(() -> recycler.getAdapter().getItemCount() == 1);
        ListView shown = offList.findViewById(R.id.swipe_target);
        await(() -> names(shown).equals(java.util.Arrays.asList("丝绒半身裙")));
    }

    /** A category's goods (as the classify page opens them) get no tick boxes, also after its 管理 was used. */
    @Test
    public void categoryGoodsStayUntickableAfterItsManageWasOpened() {
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setGoodsModelCode("ALL");
        entity.setUrl(Urls.TYPE_TO_GOODS);
        // The ids of category c3a2 under c2a, with chooseGoods 6, as the classify page opens its
        // goods.
        entity.setChooseGoods("6");
        entity.setThridCategoryId("c3a2");
        entity.setSubCategoryId("c2a");
        GoodsManageActivity category = open(GoodsManageActivity.class, new Intent(context, GoodsManageActivity.class).putExtra("params", entity));
        android.support.v7.widget.RecyclerView recycler = category.findViewById(R.id.swipe_target);
        await(() -> recycler.getAdapter().getItemCount() > 0);
        category.findViewById(R.id.rl_manage_goods).performClick();
        // Its 管理 starts with chooseGoods 7.
        assertEquals("7", ((StartGoodsListEntity) Shadows.shadowOf(category).getNextStartedActivity().getSerializableExtra("params")).getChooseGoods());
        android.support.v7.widget.RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, recycler.getAdapter().getItemViewType(0));
        ((com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter) recycler.getAdapter()).bindViewHolder(holder, 0);
        // Row 0 is bound into a new holder to check that its tick box is hidden.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.mCheckBox).getVisibility());
    }

    @Test
    public void aGuideWithoutTheRoleMayNotAddGoods() {
        // This guide's role has SJSP, which the wait needs, but not the function for adding goods.
        logIn("13800000009", "guest009", "SJSP");
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        awaitRows(activity.findViewById(R.id.swipe_target), new ArrayList<>());
        activity.findViewById(R.id.rl_add_goods).performClick(); // 发布商品
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Pressing 发布商品 shows the permission dialog and starts no activity.
        assertEquals(context.getString(R.string.permission_hint), ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** The view under root that shows exactly this text. */
    private static View withText(View root, String text) {
        // A depth-first search in child order. It returns the first TextView whose text is exactly
        // the given text, or null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shareAGoodsPosterToWeChat() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        row(list, 0).findViewById(R.id.mRelativeLayout_share).performClick(); // 分享
        // Running the looper commits the fragment transaction, so the share fragment can be found
        // by its tag.
        ShadowLooper.idleMainLooper();
        android.support.v4.app.Fragment share = activity.getSupportFragmentManager().findFragmentByTag("tag");
        View dialog = share.getView();
        java.io.File dir = com.renbetix.stewardguide.system.utils.ImageUtils.photoDic();
        java.io.FilenameFilter posters = (d, name) -> name.startsWith("commodity");
        // Counts existing poster files starting with commodity, so the wait detects the one this
        // click makes.
        int made = dir.list(posters).length;
        withText(dialog, "图片分享").performClick();
        await(() -> dir.list(posters).length > made); // the poster, drawn from the goods' picture the stand-in serves
        int before = cn.sharesdk.framework.ShareSDK.getSharedRecords().size();
        // The image share page is a child fragment. Its WeChat button is clicked.
        for (android.support.v4.app.Fragment page : share.getChildFragmentManager().getFragments()) {
            if (page instanceof com.renbetix.stewardguide.toolBox.fragment.ShareModeByImageFragment) page.getView().findViewById(R.id.tv_share_we_chat).performClick();
        }
        await(() -> cn.sharesdk.framework.ShareSDK.getSharedRecords().size() > before);
        // The first record added after this test's click must name the WeChat friends platform and
        // point at a non-empty image file.
        Map<String, Object> shared = cn.sharesdk.framework.ShareSDK.getSharedRecords().get(before);
        assertEquals(cn.sharesdk.wechat.friends.Wechat.NAME, shared.get("platform"));
        assertTrue(shared.toString(), new java.io.File(String.valueOf(shared.get("imagePath"))).length() > 0);
    }
}
