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
        Backend.settle();
    }


    /** ButterKnife and Glide find these by name at run time; naming them has rtest.sh compile them too. */
    static final Class<?>[] FOUND_BY_NAME = {
            com.renbetix.stewardguide.goods.activity.GoodsListActivity_ViewBinding.class,
            com.renbetix.stewardguide.goods.activity.GoodsManageActivity_ViewBinding.class,
            com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter$ViewHolder_ViewBinding.class,
            com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter$ViewHolderSold_ViewBinding.class,
            com.renbetix.stewardguide.goods.utils.GoodsListHeadUtils_ViewBinding.class,
            com.renbetix.stewardguide.goods.utils.GoodsScreenUtils_ViewBinding.class,
            com.renbetix.stewardguide.system.utils.SimpleGlideModule.class,
    };

    private Context context;
    private Data data;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        Field f = BackendServer.endpoints().getClass().getDeclaredField("data");
        f.setAccessible(true);
        data = (Data) f.get(BackendServer.endpoints());
        // What a login of guide u1 (13800000001) leaves: its token on the stand-in and in the prefs.
        String token = "goods-jobs-" + System.nanoTime();
        data.first("guides", "userId", "u1").put("token", token);
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        PreferenceUtils.setPrefString(context, "token", token);
        PreferenceUtils.setPrefString(context, "store_id", "s1");
        PreferenceUtils.setPrefString(context, "shopkeeper", "r1");
        PreferenceUtils.setPrefString(context, "N", "Y");
        // u1's role functions as getRoleFunctions gives them at login (SJSP among them).
        MyApplication.getPermissionSet().clear();
        MyApplication.getPermissionSet().add("SJSP");
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread), for at most 10 s. */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("no reply from the backend stand-in; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The goods list as the home screen's 全部商品 (or another caller) starts it. */
    private GoodsListActivity goodsList(String modelCode, String name) {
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
        List<GoodsVO> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GoodsVO) out.add((GoodsVO) adapter.getItem(i));
        }
        return out;
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (GoodsVO g : rows(list)) out.add(g.getGoodsName());
        return out;
    }

    /** Waits for the list to show rows other than those it showed before. */
    private static List<GoodsVO> awaitRows(ListView list, List<String> before) {
        await(() -> !rows(list).isEmpty() && !names(list).equals(before));
        return rows(list);
    }

    /** The price a row sells at: its activity price when it has one. */
    private static double price(GoodsVO g) {
        return g.getActPrice() != null && g.getActPrice().signum() > 0 ? g.getActPrice().doubleValue() : g.getCurrentPrice().doubleValue();
    }

    private static View popup() {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", pop);
        return pop.getContentView();
    }

    private static View row(AdapterView<?> view, int position) {
        return view.getAdapter().getView(position, null, view);
    }

    @Test
    public void allGoodsFromHomeListTheStoresGoodsOnShelfPageByPage() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        List<GoodsVO> first = awaitRows(list, new ArrayList<>());
        assertEquals("全部商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, first.size());
        // 综合 (the default rule) puts the pinned goods first.
        assertEquals("真丝印花连衣裙", first.get(0).getGoodsName());
        assertEquals("Y", first.get(0).getIsTop());
        View shown = row(list, 0);
        assertEquals("款号：LY2025001", ((TextView) shown.findViewById(R.id.tv_goods_code)).getText().toString());
        assertEquals("库存：6", ((TextView) shown.findViewById(R.id.tv_stock)).getText().toString());
        long mine = 0;
        for (Map<String, Object> sale : data.where("goodsSales", "goodsId", "g1", "guideId", "u1")) mine += ((Number) sale.get("quantity")).longValue();
        assertEquals("我卖出：" + mine, ((TextView) shown.findViewById(R.id.my_saled_num)).getText().toString());

        activity.onLoadMore();
        await(() -> rows(list).size() == 11);
        List<String> all = names(list);
        assertFalse("another store's goods", all.contains("羊绒围巾"));
        assertFalse("goods off shelf", all.contains("丝绒半身裙"));
        assertFalse("goods waiting to go on shelf", all.contains("麻花针织毛衣"));
    }

    @Test
    public void searchTheListByName() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        List<String> before = names(list);
        awaitRows(list, before);
        before = names(list);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText("衬衫");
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
        activity.findViewById(R.id.rl_brand).performClick();
        View pop = popup();
        AdapterView<?> grid = pop.findViewById(R.id.mGridView);
        assertEquals(3, grid.getAdapter().getCount());
        ((CheckBox) row(grid, 2).findViewById(R.id.mCheckBox)).setChecked(true); // 北岸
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
        AdapterView<?> subs = pop.findViewById(R.id.mListView_second);
        assertEquals("男装", ((TextView) row(subs, 1).findViewById(R.id.tv_classify)).getText().toString());
        row(subs, 1).findViewById(R.id.tv_classify).performClick();
        AdapterView<?> thirds = pop.findViewById(R.id.mGridView_three);
        await(() -> thirds.getAdapter().getCount() == 2);
        ((CheckBox) row(thirds, 1).findViewById(R.id.mCheckBox)).setChecked(true); // 夹克
        List<GoodsVO> shown = awaitRows(list, before);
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
        assertEquals(5, rules.getAdapter().getCount());
        rules.performItemClick(null, 2, 2); // 价格从低到高
        List<GoodsVO> shown = awaitRows(list, before);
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
        activity.findViewById(R.id.rl_screen).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(R.id.et_min_price)).setText("300");
        ((EditText) pop.findViewById(R.id.et_max_price)).setText("700");
        pop.findViewById(R.id.tv_affirm).performClick();
        List<GoodsVO> shown = awaitRows(list, before);
        assertEquals(names(list).toString(), 5, shown.size());
        for (GoodsVO g : shown) assertTrue(g.getGoodsName(), price(g) >= 300 && price(g) <= 700);
    }

    @Test
    public void orderAGoodsFromItsListRow() {
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        row(list, 0).findViewById(R.id.mRelativeLayout_order).performClick();
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.renbetix.stewardguide.order.activity.CreateOrderActivity", next.getComponent().getClassName());
    }

    @Test
    public void goodsPicturesToShare() {
        Map<String, Object> params = new java.util.HashMap<>();
        params.put("goodsId", "g1");
        params.put("type", "1");
        com.renbetix.stewardguide.system.utils.EventBusUtil.sendStickyEvent(new com.renbetix.stewardguide.login.entity.Event<>("013", params));
        com.renbetix.stewardguide.goods.activity.GoodsPicListActivity activity = open(com.renbetix.stewardguide.goods.activity.GoodsPicListActivity.class,
                new Intent(context, com.renbetix.stewardguide.goods.activity.GoodsPicListActivity.class));
        AdapterView<?> grid = activity.findViewById(R.id.mGridView);
        await(() -> grid.getAdapter().getCount() == data.where("goodsPics", "goodsId", "g1", "type", "1").size());
    }

    @Test
    public void aBrandsGoodsFromTheDetailPagesBrandStore() {
        // What the detail page's brandStore bridge starts.
        StartGoodsListEntity entity = new StartGoodsListEntity();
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
        assertEquals("1039.2", ((TextView) shown.findViewById(R.id.commodity_price)).getText().toString());
        assertEquals("原价：1299", ((TextView) shown.findViewById(R.id.tv_original_price)).getText().toString());
    }

    @Test
    public void favouritesListTheGuidesFavourites() {
        GoodsListActivity activity = goodsList("ATR", "商品收藏");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals(data.where("goodsFavourites", "guideId", "u1").size(), rows(list).size());
        for (GoodsVO g : rows(list)) assertEquals("Y", g.getIsMyself());
    }

    @Test
    public void goodsDetailShowsTheGoodsAndKeepsItAsAFavourite() {
        Intent intent = new Intent(context, NewAloneCommodityDetailActivity.class);
        intent.putExtra("commodityId", "g1");
        NewAloneCommodityDetailActivity activity = open(NewAloneCommodityDetailActivity.class, intent);
        TextView title = activity.findViewById(R.id.tv_title);
        await(() -> "真丝印花连衣裙".equals(title.getText().toString()));
        CheckBox favourite = activity.findViewById(R.id.tv_title_right);
        assertFalse(favourite.isChecked());
        favourite.setChecked(true);
        await(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(data.first("goodsFavourites", "guideId", "u1", "goodsId", "g1"));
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
        AddGoodsActivity edit = editScreen("羊毛针织开衫");
        assertEquals("编辑商品", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        EditText name = edit.findViewById(R.id.et_goods_name);
        String oldName = name.getText().toString();
        String goodsId = String.valueOf(data.first("goods", "goodsName", oldName).get("id"));
        assertEquals("ZZ2026012", ((TextView) edit.findViewById(R.id.et_goods_code)).getText().toString());
        assertEquals("暖冬", ((TextView) edit.findViewById(R.id.tv_goods_brand)).getText().toString());
        name.setText("羊毛针织开衫（加厚）");
        edit.findViewById(R.id.tv_title_right).performClick();
        await(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = data.first("goods", "id", goodsId);
        assertEquals("羊毛针织开衫（加厚）", saved.get("goodsName"));
        assertEquals(2, data.where("goodsStocks", "goodsId", goodsId).size());
        assertEquals(5, data.where("goodsPics", "goodsId", goodsId, "type", "1").size());
        saved.put("goodsName", oldName);
    }

    @Test
    public void putAnOffShelfGoodsBackOnShelf() {
        GoodsListActivity activity = goodsList("OFF", "已下架");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals("丝绒半身裙", rows(list).get(0).getGoodsName());
        View shown = row(list, 0);
        assertEquals("上架", ((TextView) shown.findViewById(R.id.tv_share)).getText().toString());
        shown.findViewById(R.id.mRelativeLayout_share).performClick();
        await(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> g = data.first("goods", "goodsCode", "QZ2025003");
        assertEquals("1", g.get("goodsStatus"));
        g.put("goodsStatus", "5");
    }

    /** Opens a goods' edit screen the way the list's 编辑 button does (BJSP). */
    private AddGoodsActivity editScreen(String goodsName) {
        MyApplication.getPermissionSet().add("BJSP");
        GoodsListActivity activity = goodsList("ALL", "全部商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        row(list, names(list).indexOf(goodsName)).findViewById(R.id.mRelativeLayout_compile).performClick();
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return open(AddGoodsActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void takeAGoodsOffShelfFromItsEditScreen() {
        MyApplication.getPermissionSet().add("XJSP");
        AddGoodsActivity edit = editScreen("格纹衬衫");
        edit.findViewById(R.id.tv_sold_out).performClick();
        await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> g = data.first("goods", "goodsCode", "CS2026033");
        assertEquals("5", g.get("goodsStatus"));
        assertTrue(edit.isFinishing());

        GoodsListActivity off = goodsList("OFF", "已下架");
        ListView list = off.findViewById(R.id.swipe_target);
        await(() -> names(list).contains("格纹衬衫"));
        g.put("goodsStatus", "1");
    }

    @Test
    public void goodsWithTooFewPicturesAskForMoreBeforeGoingOnShelf() {
        GoodsListActivity activity = goodsList("OFF_PUB", "上架商品");
        ListView list = activity.findViewById(R.id.swipe_target);
        awaitRows(list, new ArrayList<>());
        assertEquals("麻花针织毛衣", rows(list).get(0).getGoodsName());
        assertEquals("N", rows(list).get(0).getCanPublish());
        row(list, 0).findViewById(R.id.mRelativeLayout_share).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("还需上传3张图片才可上架", ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        dialog.findViewById(R.id.tv_button2).performClick(); // 补充图片
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReleasePrudectActivity.class.getName(), next.getComponent().getClassName());

        ReleasePrudectActivity pictures = open(ReleasePrudectActivity.class, next);
        TextView name = pictures.findViewById(R.id.tv_goods_name);
        await(() -> "名称：麻花针织毛衣".equals(name.getText().toString()));
        assertEquals("款号：ZZ2026018", ((TextView) pictures.findViewById(R.id.tv_goods_code)).getText().toString());
        assertFalse("enough pictures to go on", pictures.findViewById(R.id.tv_title_right).isEnabled());
    }

    @Test
    public void specsOfANewGoodsStartFromTheDefaultTitles() {
        Intent intent = new Intent(context, GoodsColorTagActivity.class);
        intent.putExtra("goods", new PutawayGoodsVO());
        GoodsColorTagActivity activity = open(GoodsColorTagActivity.class, intent);
        AdapterView<?> colours = activity.findViewById(R.id.mGridView1);
        await(() -> colours.getAdapter() != null && colours.getAdapter().getCount() >= 6);
        assertEquals("颜色", ((TextView) activity.findViewById(R.id.tv_standard1)).getText().toString());
        assertEquals("尺码", ((TextView) activity.findViewById(R.id.tv_standard2)).getText().toString());
    }

    /** Ticks the batch-manage row showing the goods of that name. */
    private static void tick(android.support.v7.widget.RecyclerView recycler, String goodsName) {
        com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter adapter =
                (com.renbetix.stewardguide.goods.adapter.GoodsListManageAdapter) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (goodsName.equals(((TextView) holder.itemView.findViewById(R.id.commodity_name)).getText().toString())) {
                ((CheckBox) holder.itemView.findViewById(R.id.mCheckBox)).setChecked(true);
                return;
            }
        }
        throw new AssertionError("no row " + goodsName);
    }

    @Test
    public void batchTakeGoodsOffShelf() {
        MyApplication.getPermissionSet().add("XJSP");
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setGoodsModelCode("ALL");
        entity.setName("全部商品");
        Intent intent = new Intent(context, GoodsManageActivity.class);
        intent.putExtra("params", entity);
        GoodsManageActivity activity = open(GoodsManageActivity.class, intent);
        android.support.v7.widget.RecyclerView recycler = activity.findViewById(R.id.swipe_target);
        await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 10);
        tick(recycler, "棉质休闲衬衫");
        tick(recycler, "水洗牛仔夹克");
        activity.findViewById(R.id.rl_sold_out).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确认下架？", ((TextView) dialog.findViewById(R.id.text_sub_title)).getText().toString());
        dialog.findViewById(R.id.tv_button2).performClick();
        await(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        for (String code : new String[]{"CS2026031", "JK2026002"}) {
            Map<String, Object> g = data.first("goods", "goodsCode", code);
            assertEquals("5", g.get("goodsStatus"));
            g.put("goodsStatus", "1");
        }
    }

    @Test
    public void goodsToReviewAreCountedAndListed() {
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
        for (Map<String, Object> reviewed : data.where("guideRecommends", "userId", "u1")) {
            assertFalse("a reviewed goods", names(list).contains(String.valueOf(data.first("goods", "id", reviewed.get("goodsId")).get("goodsName"))));
        }
    }

    @Test
    public void reviewAGoodsWithText() {
        Intent intent = new Intent(context, com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class);
        intent.putExtra("goodsId", "g3");
        Activity activity = open(com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class, intent);
        String text = "纯棉面料透气舒适，浅蓝色很衬肤色，顾客都很喜欢";
        ((EditText) activity.findViewById(R.id.ed_share_text)).setText(text);
        activity.findViewById(R.id.tv_title_right).performClick();
        await(() -> data.first("guideRecommends", "goodsId", "g3", "userId", "u1") != null);
        await(() -> "点评成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> review = data.first("guideRecommends", "goodsId", "g3", "userId", "u1");
        assertEquals(text, review.get("description"));
        synchronized (data) {
            data.table("guideRecommends").remove(review);
        }
    }

    @Test
    public void addASpecTitleInSpecManagement() {
        Activity activity = open(com.renbetix.stewardguide.goods.activity.CompileGoodsSpecInfoActivity.class,
                new Intent(context, com.renbetix.stewardguide.goods.activity.CompileGoodsSpecInfoActivity.class));
        AdapterView<?> titles = activity.findViewById(R.id.mListView);
        int before = data.where("goodsSpecTitles", "retailerId", "r1").size();
        await(() -> titles.getAdapter() != null && titles.getAdapter().getCount() == before);
        activity.findViewById(R.id.tv_add_spec_info).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_child_classify)).setText("版型");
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
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("女装", ((GoodsClassifyVO) list.getAdapter().getItem(0)).getName());
        list.performItemClick(null, 0, 0);
        await(() -> "针织衫".equals(((GoodsClassifyVO) list.getAdapter().getItem(1)).getName()));
        list.performItemClick(null, 1, 1);
        activity.findViewById(R.id.tv_title_right).performClick();
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(2026, Shadows.shadowOf(activity).getResultCode());
        assertEquals("c3a2", result.getStringExtra("thridCategoryId"));
        assertEquals("c2a", result.getStringExtra("subCategoryId"));
    }
}
