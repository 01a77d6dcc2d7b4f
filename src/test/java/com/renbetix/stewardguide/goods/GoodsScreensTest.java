/*
 * Robolectric tests that build each goods, goods-picture and local-video screen with the extras or
 * sticky events its callers supply and check that a key view is attached and shown, then check a
 * few rules directly: the lowest-price arithmetic on the add-goods form, the video-length limit
 * that decides between trimming and handing a video back by broadcast, keyword debouncing in
 * OptionSearch, which broadcast action the spec-title receiver accepts, picture ordering by index,
 * and recursive folder deletion. Every screen goes through the shared open helper, which runs the
 * activity through its full start-up on the main looper. The tests share no state except sticky
 * events, which stay posted once sent, and each test posts the events it needs before opening the
 * screen that reads them.
 */
package com.renbetix.stewardguide.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.goods.activity.AddBrandActivity;
import com.renbetix.stewardguide.goods.activity.AddGoodsActivity;
import com.renbetix.stewardguide.goods.activity.ClassifyOrBrandManageActivity;
import com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity;
import com.renbetix.stewardguide.goods.activity.CompileGoodsClassifyActivity;
import com.renbetix.stewardguide.goods.activity.CompileGoodsSpecInfoActivity;
import com.renbetix.stewardguide.goods.activity.GoodsChildClassifyActivity;
import com.renbetix.stewardguide.goods.activity.GoodsClassifySortActivity;
import com.renbetix.stewardguide.goods.activity.GoodsColorTagActivity;
import com.renbetix.stewardguide.goods.activity.GoodsListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsManageActivity;
import com.renbetix.stewardguide.goods.activity.GoodsPicCompileActivity;
import com.renbetix.stewardguide.goods.activity.GoodsPicCreatePosterActivity;
import com.renbetix.stewardguide.goods.activity.GoodsPicListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsPicPreviewActivity;
import com.renbetix.stewardguide.goods.activity.GoodsVideoListActivity;
import com.renbetix.stewardguide.goods.activity.GoodsVideoPlayActivity;
import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;
import com.renbetix.stewardguide.goods.activity.NewGoodsPutawayActivity;
import com.renbetix.stewardguide.goods.activity.OrderSearchGoodsActivity;
import com.renbetix.stewardguide.goods.activity.ReleasePrudectActivity;
import com.renbetix.stewardguide.goods.activity.RemarkGoodsListActivity;
import com.renbetix.stewardguide.goods.activity.SearchGoodsActivity;
import com.renbetix.stewardguide.goods.activity.SearchNewGoodsPutawayActivity;
import com.renbetix.stewardguide.goods.activity.SelectBrandActivity;
import com.renbetix.stewardguide.goods.activity.SelectGoodsClassifyActivity;
import com.renbetix.stewardguide.goods.activity.SelectSpecTitleActivity;
import com.renbetix.stewardguide.goods.activity.StandardSortActivity;
import com.renbetix.stewardguide.goods.activity.StoreCommodityListActivity;
import com.renbetix.stewardguide.goods.activity.TimeSortActivity;
import com.renbetix.stewardguide.goods.entity.AddBaseGoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsClassifyVO;
import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecInfoHeaderListVO;
import com.renbetix.stewardguide.goods.entity.GoodsSpecListVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.goods.entity.GoodsVideoVO;
import com.renbetix.stewardguide.goods.entity.PutawayGoodsVO;
import com.renbetix.stewardguide.goods.entity.StartGoodsListEntity;
import com.renbetix.stewardguide.goods.listener.DeleteSpecTitleListener;
import com.renbetix.stewardguide.goods.reciver.DeleteSpecTitleReceiver;
import com.renbetix.stewardguide.goods.utils.GoodsIndexComparator;
import com.renbetix.stewardguide.goods.utils.OptionSearch;
import com.renbetix.stewardguide.goods.utils.StartActivity;
import com.renbetix.stewardguide.goodsPic.activity.CameraActivity;
import com.renbetix.stewardguide.goodsPic.activity.ImageChooseActivity;
import com.renbetix.stewardguide.goodsPic.activity.MediaRecordActivity;
import com.renbetix.stewardguide.goodsPic.activity.PhotoActivity;
import com.renbetix.stewardguide.goodsPic.activity.VideoPlayActivity;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.videoTailor.activity.PlayVideoActivity;
import com.renbetix.stewardguide.videoTailor.activity.VideoListActivity;
import com.renbetix.stewardguide.videoTailor.activity.VideoTailorActivity;
import com.renbetix.stewardguide.videoTailor.entity.VideoEntity;
import com.renbetix.stewardguide.videoTailor.listener.VideoTailorSuccessListener;
import com.renbetix.stewardguide.videoTailor.reveiver.VideoTailorReceiver;
import com.renbetix.stewardguide.videoTailor.utils.PictureUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each goods, goods-picture and video-trim screen with the extras its callers give, and
 * checks the rules those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    /**
     * ButterKnife and Glide find these by name at run time; naming them here makes a build that
     * compiles only what the tests reach compile them too.
     */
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
     * A fresh temporary directory for each test, removed afterwards; it holds the poster file and
     * the folder that deletion is tested on.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used to aim launch intents at their activity and to register
     * the video broadcast receiver.
     */
    private Context context;

    @Before
    public void setUp() {
        // Read before each test because Robolectric sets up a new application for every test
        // method.
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an activity of the given class, runs it through create, start and resume with the
     * given extras, and returns the live instance.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Lets callers pass null for screens that need no extras, so the activity still gets a
        // non-null intent.
        if (intent == null) {
            intent = new Intent();
        }
        // The component must point at cls; the extras are kept as the caller put them.
        intent.setClass(context, cls);
        // setup() drives the full lifecycle, so any crash in onCreate or onResume on these extras
        // fails the test here.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Fails unless the view with this id exists in the activity's layout and isShown() is true,
     * which needs it and every ancestor to be visible and attached to a window.
     */
    private static void assertShown(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getClass().getSimpleName() + " lacks its view", view);
        assertTrue(activity.getClass().getSimpleName() + " does not show its view", view.isShown());
    }

    /**
     * Builds the intent that the goods-list screens expect: a StartGoodsListEntity under the key
     * "params", with a fixed name and the model code and chooseGoods value under test.
     */
    private static Intent listParams(String goodsModelCode, String chooseGoods) {
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setName("全部商品");
        entity.setGoodsModelCode(goodsModelCode);
        entity.setChooseGoods(chooseGoods);
        Intent intent = new Intent();
        intent.putExtra("params", entity);
        return intent;
    }

    /**
     * A VideoEntity with a fixed path and only the duration varied; the video tests use 10000,
     * 12000 and 25000 to sit on either side of the trimming limit.
     */
    private static VideoEntity video(long duration) {
        VideoEntity entity = new VideoEntity();
        entity.setVideoPath("/sdcard/DCIM/a.mp4");
        entity.setDuration(duration);
        return entity;
    }

    // ---- lists, search, detail ----

    @Test
    public void goodsListOpens() {
        // chooseGoods is left null here, so the list screen must cope without it.
        GoodsListActivity activity = open(GoodsListActivity.class, listParams("ALL", null));
        assertShown(activity, R.id.et_search);
        assertShown(activity, R.id.rl_screen);
        assertShown(activity, R.id.swipe_target);
    }

    @Test
    public void goodsManageOpens() {
        GoodsManageActivity activity = open(GoodsManageActivity.class, listParams("ALL", ""));
        assertShown(activity, R.id.rl_brand);
        assertShown(activity, R.id.swipe_target);
        // Opened a second time with chooseGoods set to "4" instead of empty, so both values are
        // started.
        Intent pick = listParams("ALL", "4");
        assertShown(open(GoodsManageActivity.class, pick), R.id.et_search);
    }

    @Test
    public void searchScreensOpen() {
        assertShown(open(SearchGoodsActivity.class, null), R.id.et_search);
        Intent ticket = new Intent();
        ticket.putExtra("ticketId", "t1");
        // The same search screen with a ticketId extra must also show its result list.
        assertShown(open(SearchGoodsActivity.class, ticket), R.id.swipe_target);
        assertShown(open(SearchNewGoodsPutawayActivity.class, null), R.id.et_search);
        assertShown(open(OrderSearchGoodsActivity.class, null), R.id.et_search);
        assertShown(open(NewGoodsPutawayActivity.class, listParams("OFF_PUB", null)), R.id.swipe_target);
    }

    @Test
    public void orderSearchOpensWithTheGoodsAlreadyChosen() {
        GoodsVO goods = new GoodsVO();
        goods.setId("g1");
        Intent intent = new Intent();
        intent.putExtra("list", new ArrayList<>(Collections.singletonList(goods)));
        OrderSearchGoodsActivity activity = open(OrderSearchGoodsActivity.class, intent);
        // One GoodsVO passed in the "list" extra must show up as a count of 1 on the bottom
        // button, so the screen counts the chosen goods from the extra.
        assertEquals("已选商品(1)", ((TextView) activity.findViewById(R.id.tv_bottom_btn)).getText().toString());
    }

    @Test
    public void goodsDetailOpens() {
        Intent intent = new Intent();
        intent.putExtra("commodityId", "g1");
        assertShown(open(NewAloneCommodityDetailActivity.class, intent), R.id.webView);
    }

    @Test
    public void remarkListShowsItsTitle() {
        Intent intent = new Intent();
        intent.putExtra("allRemark", "Y");
        RemarkGoodsListActivity activity = open(RemarkGoodsListActivity.class, intent);
        assertShown(activity, R.id.swipe_target);
        // With allRemark set to "Y" the title shows one label; with no extras at all the screen
        // shows a different label, both with a count of 0.
        assertEquals("待点评商品(0)", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RemarkGoodsListActivity recommend = open(RemarkGoodsListActivity.class, null);
        assertEquals("推荐点评(0)", ((TextView) recommend.findViewById(R.id.tv_title)).getText().toString());
    }

    // ---- publishing ----

    @Test
    public void addGoodsOpens() {
        AddGoodsActivity activity = open(AddGoodsActivity.class, null);
        assertShown(activity, R.id.et_goods_name);
        assertEquals("添加商品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void lowestPriceFollowsTagPriceAndDiscount() {
        AddGoodsActivity activity = open(AddGoodsActivity.class, null);
        // Three fields: discount percent, tag price and the derived lowest price.
        TextView discount = activity.findViewById(R.id.et_goods_discount);
        TextView price = activity.findViewById(R.id.et_goods_original_price);
        TextView lowest = activity.findViewById(R.id.et_goods_discount_price);
        discount.setText("80");
        price.setText("212.50");
        // 212.50 × 80 / 100 = 170, shown with no decimal part.
        assertEquals("170", lowest.getText().toString());
        discount.setText("120");
        // A discount above 100 is refused with a toast, and the discount field is cleared.
        assertEquals("输入折扣不能超过100%", ShadowToast.getTextOfLatestToast());
        assertEquals("", discount.getText().toString());
        discount.setText("85.5");
        price.setText("200");
        // 200 × 85.5 / 100 = 171, so a fractional discount is accepted.
        assertEquals("171", lowest.getText().toString());
        price.setText(".");
        discount.setText(".");
        // A lone "." in either field must neither crash the parse nor change the last computed
        // value.
        assertEquals("171", lowest.getText().toString());
    }

    @Test
    public void brandScreensOpen() {
        Intent intent = new Intent();
        intent.putExtra("goodsVo", new AddBaseGoodsVO());
        // SelectBrandActivity needs an AddBaseGoodsVO under "goodsVo"; an empty one is enough to
        // start it.
        assertShown(open(SelectBrandActivity.class, intent), R.id.tv_add_brand);
        assertShown(open(AddBrandActivity.class, null), R.id.et_brand_name);
    }

    @Test
    public void classifyScreensOpen() {
        Intent intent = new Intent();
        intent.putExtra("goodsVo", new AddBaseGoodsVO());
        assertShown(open(SelectGoodsClassifyActivity.class, intent), R.id.mListView);
        assertShown(open(ClassifyOrBrandManageActivity.class, null), R.id.mTabLayout);
        assertShown(open(CompileGoodsClassifyActivity.class, null), R.id.mListView);
        GoodsClassifyVO classify = new GoodsClassifyVO();
        classify.setName("上衣");
        Intent child = new Intent();
        child.putExtra("classifyEntity", classify);
        // The child-classify screen takes its parent GoodsClassifyVO under "classifyEntity".
        assertShown(open(GoodsChildClassifyActivity.class, child), R.id.content);
        Intent sort = new Intent();
        sort.putExtra("visList", new ArrayList<>(Collections.singletonList(classify)));
        sort.putExtra("goneList", new ArrayList<GoodsClassifyVO>());
        // The sort screen needs both lists; the hidden list is passed empty, not left out.
        assertShown(open(GoodsClassifySortActivity.class, sort), R.id.mListView_vis_classify);
    }

    @Test
    public void specScreensOpen() {
        Intent intent = new Intent();
        intent.putExtra("goods", new PutawayGoodsVO());
        assertShown(open(GoodsColorTagActivity.class, intent), R.id.tv_bottom_btn);
        Intent title = new Intent();
        // SelectSpecTitleActivity takes "type" and "size" as strings, not ints.
        title.putExtra("type", "1");
        title.putExtra("size", "0");
        assertShown(open(SelectSpecTitleActivity.class, title), R.id.mListView);
        assertShown(open(CompileGoodsSpecInfoActivity.class, null), R.id.tv_add_spec_info);
        GoodsSpecInfoHeaderListVO header = new GoodsSpecInfoHeaderListVO();
        header.setTitleId("t1");
        header.setTitleName("颜色");
        // specVos is set to an empty list so the sort screen has a list to read.
        header.setSpecVos(new ArrayList<GoodsSpecListVO>());
        Intent sort = new Intent();
        sort.putExtra("entity", header);
        StandardSortActivity activity = open(StandardSortActivity.class, sort);
        assertShown(activity, R.id.et_standard);
    }

    @Test
    public void pictureSupplementOpens() {
        Intent intent = new Intent();
        intent.putExtra("goodsId", "g1");
        intent.putExtra("code", "A-01");
        intent.putExtra("name", "衬衫");
        // Goods id, code and name are the extras the picture-supplement screen is started with.
        assertShown(open(ReleasePrudectActivity.class, intent), R.id.snpl_moment_add_photos);
        Intent compile = new Intent();
        compile.putExtra("list", new ArrayList<GoodsPicVO>());
        compile.putExtra("goods", new AddBaseGoodsVO());
        assertShown(open(GoodsPicCompileActivity.class, compile), R.id.snpl_moment_add_photos);
    }

    @Test
    public void storeListsOpen() {
        Intent intent = new Intent();
        intent.putExtra("type", "1");
        intent.putExtra("titleName", "新品");
        // The store list takes a type string and a title name.
        assertShown(open(StoreCommodityListActivity.class, intent), R.id.swipe_target);
        assertShown(open(TimeSortActivity.class, null), R.id.mListView);
    }

    // ---- review, pictures and videos ----

    @Test
    public void reviewOpens() {
        Intent intent = new Intent();
        intent.putExtra("goodsId", "g1");
        CommodityPhotoActivity activity = open(CommodityPhotoActivity.class, intent);
        // The review screen is opened for one goods id and must show its text box and its fixed
        // title.
        assertShown(activity, R.id.ed_share_text);
        assertEquals("点评", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertShown(open(MediaRecordActivity.class, null), R.id.mClearEditText);
    }

    @Test
    public void goodsPicturesAndVideosOpen() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsId", "g1");
        params.put("type", "1");
        params.put("goodsBean", new GoodsVO());
        // Sticky, so the event is still held when the picture list registers during start-up; a
        // non-sticky post here would be dropped before any subscriber exists.
        EventBusUtil.sendStickyEvent(new Event<>("013", params));
        assertShown(open(GoodsPicListActivity.class, null), R.id.mGridView);

        GoodsPicVO pic = new GoodsPicVO();
        pic.setDetailId("d1");
        pic.setUrl("http://cdn/p1.png");
        Map<String, Object> preview = new HashMap<>();
        preview.put("list", new ArrayList<>(Collections.singletonList(pic)));
        preview.put("selectList", new ArrayList<GoodsPicVO>());
        // The preview map carries the full list, the selected subset, an index map and the start
        // position.
        preview.put("indexMap", new HashMap<String, Integer>());
        preview.put("position", 0);
        EventBusUtil.sendStickyEvent(new Event<>("011", preview));
        assertShown(open(GoodsPicPreviewActivity.class, null), R.id.mViewPager);
        // The poster screen previews posters already drawn to files.
        pic.setGoodsPicFile(folder.newFile("poster.jpg"));
        // The same map is posted again after the picture gets a file, so the poster screen reads
        // the updated object.
        EventBusUtil.sendStickyEvent(new Event<>("011", preview));
        assertShown(open(GoodsPicCreatePosterActivity.class, null), R.id.mViewPager);

        Map<String, Object> videos = new HashMap<>();
        videos.put("goodsId", "g1");
        // The video list gets its own goods id and type under a separate event code.
        videos.put("type", "4");
        EventBusUtil.sendStickyEvent(new Event<>("014", videos));
        assertShown(open(GoodsVideoListActivity.class, null), R.id.mGridView);
        Map<String, Object> play = new HashMap<>();
        play.put("entity", new GoodsVideoVO());
        EventBusUtil.sendStickyEvent(new Event<>("015", play));
        assertShown(open(GoodsVideoPlayActivity.class, null), R.id.mVideoView);
    }

    @Test
    public void imageScreensOpen() {
        Intent choose = new Intent();
        choose.putExtra("buck_name", "全部图片");
        // The chooser gets the album name and how many images may still be added.
        choose.putExtra("can_add_image_size", 9);
        assertShown(open(ImageChooseActivity.class, choose), R.id.swipe_target);
        Intent photo = new Intent();
        photo.putExtra("array", new String[]{"http://cdn/a.png", "http://cdn/b.png"});
        // Position 1 opens the photo viewer on the second of the two URLs.
        photo.putExtra("position", 1);
        assertShown(open(PhotoActivity.class, photo), R.id.mViewPager);
        Intent camera = new Intent();
        camera.putExtra("VIDEO_URL", "http://cdn/v.mp4");
        assertShown(open(CameraActivity.class, camera), R.id.videoView);
        Intent record = new Intent();
        record.putExtra("filename", "/sdcard/v.mp4");
        record.putExtra("playTime", "00:08");
        assertShown(open(VideoPlayActivity.class, record), R.id.text_user);
    }

    @Test
    public void localVideoScreensOpen() {
        assertShown(open(VideoListActivity.class, null), R.id.swipe_target);
        Intent tailor = new Intent();
        tailor.putExtra("entity", video(25000));
        VideoTailorActivity activity = open(VideoTailorActivity.class, tailor);
        assertShown(activity, R.id.mVideoView);
        // A 25000 duration is over the limit, so the trim screen says it will keep only the first
        // ten seconds.
        assertEquals("将截取视频的前10秒", ((TextView) activity.findViewById(R.id.tv_tailor_hint)).getText().toString());
    }

    @Test
    public void aLongVideoMustBeTrimmedFirst() {
        Intent intent = new Intent();
        intent.putExtra("entity", video(12000));
        PlayVideoActivity activity = open(PlayVideoActivity.class, intent);
        // At 12000 the confirm button in the title bar is disabled, so the video cannot be handed
        // back untrimmed.
        assertFalse(activity.findViewById(R.id.tv_title_right).isEnabled());
        assertShown(activity, R.id.tv_compile_two);
        activity.findViewById(R.id.tv_compile_two).performClick();
        // Robolectric records the launch instead of starting it, so the intent can be inspected.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTailorActivity.class.getName(), next.getComponent().getClassName());
        // The entity reaches the trim screen with its duration unchanged.
        assertEquals(12000, ((VideoEntity) next.getSerializableExtra("entity")).getDuration());
    }

    @Test
    public void aShortVideoIsHandedBackByBroadcast() {
        Intent intent = new Intent();
        intent.putExtra("entity", video(10000));
        PlayVideoActivity activity = open(PlayVideoActivity.class, intent);
        // At 10000 confirming is allowed and the trim controls are hidden, so the limit lies
        // between 10000 and 12000.
        assertTrue(activity.findViewById(R.id.tv_title_right).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.mRelativeLayout_compile).getVisibility());
        // A one-slot array lets the anonymous listener hand its result out, since captured locals
        // must be effectively final.
        final VideoEntity[] got = new VideoEntity[1];
        // Registered on the application context for action "2038", the action PlayVideoActivity is
        // expected to send on confirm.
        context.registerReceiver(new VideoTailorReceiver(new VideoTailorSuccessListener() {
            @Override
            public void videoSuccess(VideoEntity entity) {
                got[0] = entity;
            }
        }), new android.content.IntentFilter("2038"));
        activity.findViewById(R.id.tv_title_right).performClick();
        // Broadcasts are delivered through the main looper, so it is run until idle before
        // checking.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(got[0]);
        // The entity comes back with the path it was started with.
        assertEquals("/sdcard/DCIM/a.mp4", got[0].getVideoPath());
    }

    // ---- rules ----

    @Test
    public void goodsListLaunchCarriesItsParams() {
        StartGoodsListEntity entity = new StartGoodsListEntity();
        entity.setGoodsModelCode("ATR");
        // Any activity can be the launcher; TimeSortActivity needs no extras.
        TimeSortActivity from = open(TimeSortActivity.class, null);
        StartActivity.startGoodsList(from, entity);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        // The entity arrives under "params" with its model code intact.
        assertEquals("ATR", ((StartGoodsListEntity) next.getSerializableExtra("params")).getGoodsModelCode());
    }

    @Test
    public void optionSearchReportsOnlyTheLastKeywordAfterThePause() {
        final List<String> keywords = new ArrayList<>();
        // Bound to the main looper so the paused looper decides when the delayed search runs.
        OptionSearch search = new OptionSearch(Looper.getMainLooper());
        search.setSearchTime(300);
        search.setListener(new OptionSearch.IFinishListener() {
            @Override
            public void getKeyword(String keyword) {
                keywords.add(keyword);
            }
        });
        // A new OptionSearch starts with searching on.
        assertTrue(search.getIsSearch());
        search.optionSearch("衬");
        // 200 < 300, so nothing fires yet; the next keyword restarts the wait.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        search.optionSearch("衬衫");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // 200 after the second keyword is still under the 300 pause, so the first keyword was
        // dropped, not delayed.
        assertTrue(keywords.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        // 400 after the second keyword the pause has passed, and only that keyword is reported,
        // once.
        assertEquals(Collections.singletonList("衬衫"), keywords);
        // isSearch(false) switches the flag off and getIsSearch reads it back.
        search.isSearch(false);
        assertFalse(search.getIsSearch());
    }

    @Test
    public void deletedSpecTitleReachesItsListenerOnlyByItsAction() {
        final List<String> ids = new ArrayList<>();
        DeleteSpecTitleReceiver receiver = new DeleteSpecTitleReceiver(new DeleteSpecTitleListener() {
            @Override
            public void deleteSpecTitle(String s) {
                ids.add(s);
            }
        });
        // Action "2038" is ignored; only "2040" passes its titleId to the listener.
        receiver.onReceive(context, new Intent("2038").putExtra("titleId", "x"));
        receiver.onReceive(context, new Intent("2040").putExtra("titleId", "t1"));
        assertEquals(Collections.singletonList("t1"), ids);
    }

    @Test
    public void goodsPicturesSortByIndex() {
        List<GoodsPicVO> list = new ArrayList<>();
        // Indexes are strings, put in out of order.
        for (String idx : Arrays.asList("2", "0", "1")) {
            GoodsPicVO vo = new GoodsPicVO();
            vo.setIdx(idx);
            list.add(vo);
        }
        // The comparator orders by idx ascending: 2, 0, 1 becomes 0, 1, 2.
        Collections.sort(list, new GoodsIndexComparator());
        assertEquals("0", list.get(0).getIdx());
        assertEquals("2", list.get(2).getIdx());
    }

    @Test
    public void pictureFolderIsDeletedWithItsContent() throws Exception {
        // A folder with a nested subfolder and files at both levels, so deletion must recurse.
        File dir = folder.newFolder("photo");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdirs());
        assertTrue(new File(sub, "a.png").createNewFile());
        assertTrue(new File(dir, "b.mp4").createNewFile());
        // Removes the whole tree, the folder itself included.
        PictureUtils.deleteFile(dir);
        assertFalse(dir.exists());
        // A folder already gone is left alone.
        PictureUtils.deleteFile(dir);
        assertFalse(dir.exists());
    }
}
