/*
 * Static builders that inflate one store page section per call and set it up by a numeric type
 * code string: a poster pager, horizontal RecyclerView lists, an activity list, and product or
 * category grids. Each public creat method inflates its layout, sizes or styles views by type
 * using the screen width from MeasureWidthUtils, attaches an adapter directly or through a private
 * helper, hands the adapter or pager to the caller's listener, and sets click handlers that turn
 * the tapped list element into an Intent started through StoreActivity2. List elements are cast
 * per section to TNewsDetailVO, GoodsVO or GoodsActivityVO, so each list must hold the type its
 * section expects.
 */
package com.renbetix.stewardguide.utils;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import com.renbetix.stewardguide.goods.activity.StoreCommodityListActivity;

import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.MyPagerGalleryView1;
import com.renbetix.stewardguide.views.NoScrollGridView;
import com.renbetix.stewardguide.activity.BrandIntroduceActivity;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.activity.SpecialistDetailsActivity;
import com.renbetix.stewardguide.activity.StoreActivity2;
import com.renbetix.stewardguide.adapter.BrandCommodityAdapter;
import com.renbetix.stewardguide.my.adapter.StoreActivityAdapter;
import com.renbetix.stewardguide.my.adapter.StoreClassifyAdapter;
import com.renbetix.stewardguide.my.adapter.StoreExpertAdapter;
import com.renbetix.stewardguide.my.adapter.StoreMoodsAdapter;
import com.renbetix.stewardguide.my.adapter.StoreStewardAdapter;
import com.renbetix.stewardguide.bean.GoodsActivityVO;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.bean.TNewsDetailVO;
import com.renbetix.stewardguide.listener.OnGeActivityAdapterListener;
import com.renbetix.stewardguide.listener.OnGetRecyclerViewListener;
import com.renbetix.stewardguide.listener.OnGetViewPagerListener;

import java.util.List;

/**
 * 描述：选择各种XMLayout帮助类
 */

public class StoreLayoutUtils {

    /**
     * 创建海报View（播放海报）
     * @param mInflater 布局填充Inflater对象
     * @param activity  Activity
     * @param list  数据源
     * @param type  类型编码
     * @param listener  控件回调
     * @return View
     */
    public static View creatViewPager(LayoutInflater mInflater, final StoreActivity2 activity, final List<Object> list, final String type, OnGetViewPagerListener listener) {

        // Builds the poster section: inflate, set visibility and interval by type, start and size
        // the pager, add a tap handler, then pass the pager to the listener before returning the
        // root view. The layout is inflated with a null parent, so its root layout attributes are
        // not applied until the caller adds the view somewhere.
        View layout01 = mInflater.inflate(R.layout.store_viewpager_layout, null);
        MyPagerGalleryView1 viewPager = (MyPagerGalleryView1) layout01.findViewById(R.id.swip_viewpage);

        LinearLayout ll_navigation = (LinearLayout) layout01.findViewById(R.id.ll_navigation);
        TextView tv_viewPager_title = (TextView) layout01.findViewById(R.id.tv_viewPager_title);
        ImageView explain = (ImageView) layout01.findViewById(R.id.explain);
        View line = layout01.findViewById(R.id.line);
        // Focus is turned off on the pager, and the list builders below do the same to their
        // scrolling views.
        viewPager.setFocusable(false);
        viewPager.setFocusableInTouchMode(false);

        // Interval passed to start; only 101101114 sets a nonzero value (5000), every other type
        // keeps 0.
        int time = 0;
        // A switch on a String throws NullPointerException when type is null, so callers must pass
        // a code.
        switch (type) {
            case "101101114":
                time = 5000;
                line.setVisibility(View.VISIBLE);
                explain.setVisibility(View.VISIBLE);
                break;
            case "101101101":
                line.setVisibility(View.VISIBLE);
                break;
            case "101101105":
                break;
            case "101101108":
                // 101101108 shows the title text view and hides the divider; 101101114 shows the
                // divider and the explain image, 101101101 only the divider, and the rest keep the
                // layout defaults.
                tv_viewPager_title.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                break;
            case "101101110":
                break;
            default:
                break;
        }

        // Starts the pager with the data list, the interval chosen above, a one element array
        // holding a default image resource, the dot container with its focused and normal dot
        // images, and the title view.
        viewPager.start(MyApplication.getContext(), list, new int[] {R.mipmap.default_info}, time, ll_navigation,
                R.mipmap.navigation_focused, R.mipmap.navigation_normal, null, null, tv_viewPager_title);
        // Sizing runs after start and replaces the layout params only for the five handled codes.
        setViewPagerWidthOrHeight(viewPager, activity, type);

        // 轮播海报的点击事件
        viewPager.setMyOnItemClickListener(new MyPagerGalleryView1.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                // A null or empty list ignores taps; otherwise curIndex is used directly as the
                // list index, and the element must be a TNewsDetailVO or the cast throws.
                if(list != null && list.size() > 0) {
                    Intent intent = null;
                    TNewsDetailVO entity = (TNewsDetailVO) list.get(curIndex);
                    // Types 101101101, 101101105, 101101110 and 101101114 all open the detail
                    // screen with the news id under "nid"; 101101108 opens the brand screen with a
                    // fixed URL string plus the entity's scene id, cover picture and type name.
                    switch (type) {
                        case "101101101":
                            // 新闻类
                            intent = new Intent(activity, InformationDeilActivity.class);
                            intent.putExtra("nid", entity.getNewsId());
                            break;
                        case "101101105":
                            // 新闻类
                            intent = new Intent(activity, InformationDeilActivity.class);
                            intent.putExtra("nid", entity.getNewsId());
                            break;
                        case "101101108":
                            // 品牌馆类
                            intent = new Intent(activity, BrandIntroduceActivity.class);
                            intent.putExtra("url", "http://app-server.example:8889/tMainPageController.do?goSceneDetails&sceneId=");
                            intent.putExtra("brandId", entity.getSceneId());
                            intent.putExtra("scenePic", entity.getCoverPic());
                            intent.putExtra("sceneName", entity.getTypeName());
                            break;
                        case "101101110":
                            // 新闻类
                            intent = new Intent(activity, InformationDeilActivity.class);
                            intent.putExtra("nid", entity.getNewsId());
                            break;
                        case "101101114":
                            intent = new Intent(activity, InformationDeilActivity.class);
                            intent.putExtra("nid", entity.getNewsId());
                            break;
                        default:
                            break;
                    }
                    // Any other type leaves intent null, so the tap does nothing.
                    if (intent != null) {
                        activity.startActivity(intent, activity);
                    }
                }
            }
        });

        // The listener is called synchronously, after the pager is started, sized and given its
        // tap handler, and before the layout is returned.
        listener.getViewPager(viewPager, type);

        return layout01;
    }

    /**
     * 创建List View（横向RecyclerView）
     * @param mInflater 布局填充Inflater对象
     * @param activity  Activity
     * @param list  数据源
     * @param type  类型编码
     * @param titleStr  标题
     * @param listener  回调
     * @return View
     */
    public static View creatList(LayoutInflater mInflater, final StoreActivity2 activity, final List<Object> list, final String type, String titleStr, final OnGetRecyclerViewListener listener) {

        // Builds a titled horizontal list; which adapter it gets, and whether the listener hears
        // about it, depends on type.
        View layout02 = mInflater.inflate(R.layout.store_recyclerview_layout, null);
        RecyclerView mRecyclerView = (RecyclerView) layout02.findViewById(R.id.mRecyclerView);
        // A staggered grid with one span in horizontal orientation gives a single row that scrolls
        // sideways.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        TextView tv_title = (TextView) layout02.findViewById(R.id.tv_title);
        View line = layout02.findViewById(R.id.line);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);

        // The title is set before the adapter helpers run, so the title click added in
        // setMoodsAdapter reads this text when tapped.
        tv_title.setText(titleStr);
        // Only four codes get an adapter and a listener call; any other type returns the layout
        // with an empty list view and the listener is never called.
        switch (type) {
            case "101101103":
                StoreMoodsAdapter adapter1 = setMoodsAdapter(activity, list, mRecyclerView, tv_title, type);
                listener.getRecyclerView(adapter1, type);
                break;
            case "101101109":
                // Passing 0 for all four drawables removes any icon on the title; 101101103 keeps
                // its icon and is the one code whose title becomes clickable.
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                StoreMoodsAdapter adapter2 = setMoodsAdapter(activity, list, mRecyclerView, tv_title, type);
                listener.getRecyclerView(adapter2, type);
                break;
            case "101101111":
                // The divider is shown only for 101101111 and 101101112.
                line.setVisibility(View.VISIBLE);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                StoreExpertAdapter seAdapter = setExpertAdapter(activity, list, mRecyclerView, type);
                listener.getRecyclerView(seAdapter, type);
                break;
            case "101101112":
                line.setVisibility(View.VISIBLE);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                StoreStewardAdapter ssAdapter = setStwardStory(activity, list, mRecyclerView, type);
                listener.getRecyclerView(ssAdapter, type);
                break;
            default:
                break;
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        return layout02;
    }

    /**
     * 创建List View（横向RecyclerView）
     * @param mInflater 布局填充Inflater对象
     * @param activity  Activity
     * @param list  数据源
     * @param type  类型编码
     * @param listener  回调
     * @return View
     */
    public static View creatActivtiyList(LayoutInflater mInflater, final StoreActivity2 activity, List<Object> list, final String type, OnGeActivityAdapterListener listener) {

        // Builds the activity row; codes 101101104 and 101101107 share one adapter, other codes
        // return the layout with no adapter and no listener call.
        View layout03 = mInflater.inflate(R.layout.store_recyclerview_activity_layout, null);
        RecyclerView mRecyclerView = (RecyclerView) layout03.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        switch (type) {
            case "101101104":
            case "101101107":
                StoreActivityAdapter adapter = setActivityAdapter(activity, list, mRecyclerView);
                listener.getActivityAdapter(adapter, type);
                break;
            default:
                break;
        }

        return layout03;
    }

    /**
     * 创建gridView
     * @param mInflater 布局填充Inflater对象
     * @param activity  Activity
     * @param list  数据源
     * @param type  类型编码
     * @param titleStr  标题
     * @param listener  回调
     * @return View
     */
    public static View creatGridView(LayoutInflater mInflater, final StoreActivity2 activity, final List<Object> list, final String type, String titleStr, OnGetRecyclerViewListener listener) {

        // Builds a titled product grid whose column width comes from type, and routes taps by each
        // product's goods type.
        View layout04 = mInflater.inflate(R.layout.store_gridview_layout, null);
        NoScrollGridView mGridView = (NoScrollGridView) layout04.findViewById(R.id.mGridView);
        TextView title = (TextView) layout04.findViewById(R.id.title);

        title.setText(titleStr);
        setGridViewWidth(mGridView, activity, type);

        // Unlike creatList, the adapter here is made for every type, and the listener's
        // getRecyclerView receives this grid adapter.
        BrandCommodityAdapter bcAdapter = new BrandCommodityAdapter(activity, list, R.layout.store_recommend_commodity_item);
        mGridView.setAdapter(bcAdapter);
        mGridView.setFocusable(false);
        mGridView.setFocusableInTouchMode(false);

        listener.getRecyclerView(bcAdapter, type);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Elements must be GoodsVO. Goods type "1" opens NewAloneCommodityDetailActivity
                // and "2" opens CombinationActivity, both with the id as commodityId; an empty or
                // other goods type leaves intent null and nothing opens.
                GoodsVO vo = (GoodsVO) list.get(position);

                if (!Utility.isEmpty(vo.getGoodsType())) {
                    switch (vo.getGoodsType()) {
                        case "1":
                            intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                            intent.putExtra("commodityId", vo.getId());
                            break;
                        case "2":
                            intent = new Intent(activity, CombinationActivity.class);
                            intent.putExtra("commodityId", vo.getId());
                            break;
                        default:
                            break;
                    }
                    if (intent != null) {
                        activity.startActivity(intent, activity);
                    }
                }
            }
        });
        return layout04;
    }

    /**
     * 创建gridView（到店分类）
     * @param mInflater 布局填充Inflater对象
     * @param activity  Activity
     * @param list  数据源
     * @param type  类型编码
     * @param listener  回调
     * @return View
     */
    public static View creatClassifyGridView(LayoutInflater mInflater, final StoreActivity2 activity, final List<Object> list, String type, OnGetRecyclerViewListener listener) {

        // 到店分类
        View layout05 = mInflater.inflate(R.layout.store_gridview_classify_layout, null);

        // The classify grid is sized by the same helper, so its type must be 101101106 or
        // 101101113 to get a nonzero column width.
        NoScrollGridView mGridView = (NoScrollGridView) layout05.findViewById(R.id.mGridView);
        setGridViewWidth(mGridView, activity, type);

        StoreClassifyAdapter scAdapter = new StoreClassifyAdapter(activity, list);
        mGridView.setAdapter(scAdapter);
        mGridView.setFocusable(false);
        mGridView.setFocusableInTouchMode(false);

        listener.getRecyclerView(scAdapter, type);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap opens the product list with source "2" and the element's news id under
                // "activityId"; setActivityAdapter uses the same keys with source "1" and a
                // GoodsActivityVO's activity id.
                Intent intent = new Intent(activity, StoreCommodityListActivity.class);
                TNewsDetailVO entity = (TNewsDetailVO) list.get(position);

                intent.putExtra("activityId", entity.getNewsId());
                intent.putExtra("source", "2");
                intent.putExtra("titleName", entity.getTitle());
                activity.startActivity(intent, activity);
            }
        });
        return layout05;
    }

    /**
     * 设置_viewPage宽度
     * @param viewPager ViewPage
     * @param activity  Activity
     * @param type  类型编码
     */
    private static void setViewPagerWidthOrHeight(MyPagerGalleryView1 viewPager, StoreActivity2 activity, String type) {

        // Stays null for unknown types, so the pager then keeps the layout params it was inflated
        // with.
        FrameLayout.LayoutParams params = null;

        int width = MeasureWidthUtils.measure(activity);
        int height;
        switch (type) {
            case "101101101":
                // Height keeps a 750:446 ratio to screen width; e.g. width 1080 gives 1080 * 446 /
                // 750 = 481,680 / 750 = 642 after integer division truncates 642.24.
                height = width * 446 / 750;
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                // A 6 dp margin on all four sides; the height is still derived from the full
                // screen width, not the width left inside the margins.
                params.setMargins(activity.dp2px(6), activity.dp2px(6), activity.dp2px(6), activity.dp2px(6));
                break;
            case "101101105":
                height = width * 446 / 750;
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.setMargins(activity.dp2px(6), activity.dp2px(6), activity.dp2px(6), activity.dp2px(6));
                break;
            case "101101108":
                // The 101101108 pager is taller than wide, at 726:860; width 1080 gives 928,800 /
                // 726 = 1279 after truncating 1279.34.
                height = width * 860 / 726;
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.setMargins(activity.dp2px(6), activity.dp2px(6), activity.dp2px(6), activity.dp2px(6));
                break;
            case "101101110":
                height = width * 446 / 750;
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                params.setMargins(activity.dp2px(6), activity.dp2px(6), activity.dp2px(6), activity.dp2px(6));
                break;
            case "101101114":
                height = width * 446 / 750;
                // 101101114 gets the same 446/750 height as the news types but no margins.
                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                break;
            default:break;

        }
        if (params != null) {
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * 设置GridView宽度（每一列）
     * @param mGridView GridView控件
     * @param activity  Activity
     * @param type  类型编码（101101106：三列，101101113：两列）
     */
    private static void setGridViewWidth(GridView mGridView, StoreActivity2 activity, String type) {

        int width = MeasureWidthUtils.measure(activity);

        // Stays 0 for any code other than the two handled ones, and that 0 is still passed to
        // setColumnWidth.
        int width1 = 0;
        switch (type) {
            case "101101106":
                // Three columns from the width left after 72 dp; e.g. if dp2px(72) returns 216,
                // width 1080 gives (1080 - 216) / 3 = 288.
                width1 = (width - activity.dp2px(72)) / 3;
                break;
            case "101101113":
                // Two columns from the width left after 34 dp; e.g. if dp2px(34) returns 102,
                // width 1080 gives (1080 - 102) / 2 = 489.
                width1 = (width - activity.dp2px(34)) / 2;
                break;
            default:break;
        }

        mGridView.setColumnWidth(width1);
    }

    /**
     * 设置商品列表（adapter & tv_title）
     * @param activity  Activity
     * @param list  数据源
     * @param recyclerView  recyclerView控件
     * @param tv_title  标题控件
     * @param type  类型编码
     * @return Adapter
     */
    private static StoreMoodsAdapter setMoodsAdapter(final StoreActivity2 activity, final List<Object> list, RecyclerView recyclerView, final TextView tv_title, String type) {

        // Used for both 101101103 and 101101109; type is also passed to the adapter.
        StoreMoodsAdapter adapter = new StoreMoodsAdapter(activity, list, type);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new StoreMoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = null;
                // Elements must be GoodsVO; routing matches creatGridView: goods type "1" opens
                // the single item detail, "2" the combination screen, and an empty or other value
                // does nothing.
                GoodsVO vo = (GoodsVO) list.get(position);

                if (!Utility.isEmpty(vo.getGoodsType())) {
                    switch (vo.getGoodsType()) {
                        case "1":
                            intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                            intent.putExtra("commodityId", vo.getId());
                            break;
                        case "2":
                            intent = new Intent(activity, CombinationActivity.class);
                            intent.putExtra("commodityId", vo.getId());
                            break;
                        default:
                            break;
                    }
                    if (intent != null) {
                        activity.startActivity(intent, activity);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // 标题（跳转至商品列表）
        if (type.equals("101101103")) {
            // Only 101101103 makes the title clickable; it opens the product list with type "4"
            // and the title text read at tap time, so a later setText on the title carries
            // through.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, StoreCommodityListActivity.class);
                    intent.putExtra("type", "4");
                    intent.putExtra("titleName", tv_title.getText().toString());
                    activity.startActivity(intent, activity);
                }
            });
        }

        return adapter;
    }

    /**
     * 设置管家专家（adapter）
     * @param activity  Activity
     * @param list  数据源
     * @param recyclerView  recyclerView控件
     * @param type  类型编码
     * @return Adapter
     */
    private static StoreExpertAdapter setExpertAdapter(final StoreActivity2 activity, final List<Object> list, RecyclerView recyclerView, String type) {

        StoreExpertAdapter adapter = new StoreExpertAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new StoreExpertAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Elements must be TNewsDetailVO; every tap opens the detail screen with the news
                // id, with no check on the element's fields.
                TNewsDetailVO entity = (TNewsDetailVO) list.get(position);
                Intent intent = new Intent(activity, InformationDeilActivity.class);
                intent.putExtra("nid", entity.getNewsId());
                activity.startActivity(intent, activity);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return adapter;
    }

    /**
     * 设置管家故事（adapter）
     * @param activity  Activity
     * @param list  数据源
     * @param recyclerView  recyclerView控件
     * @param type  类型编码
     * @return Adapter
     */
    private static StoreStewardAdapter setStwardStory(final StoreActivity2 activity, final List<Object> list, RecyclerView recyclerView, String type) {

        StoreStewardAdapter adapter = new StoreStewardAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new StoreStewardAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TNewsDetailVO entity = (TNewsDetailVO) list.get(position);
                // A tap is ignored unless both user id and type are non-empty.
                if (!Utility.isEmpty(entity.getUserId()) && !Utility.isEmpty(entity.getType())) {
                    Intent intent = new Intent(activity, SpecialistDetailsActivity.class);
                    intent.putExtra("userid", entity.getUserId());
                    // helper_type is the entity type minus one, as a string: "2" becomes "1". A
                    // type that is not an integer throws NumberFormatException from parseInt.
                    intent.putExtra("helper_type", (Integer.parseInt(entity.getType()) - 1) + "");
                    activity.startActivity(intent, activity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return adapter;
    }

    /**
     * 设置活动列表（adapter）
     * @param activity  Activity
     * @param list  数据源
     * @param recyclerView  recyclerView控件
     * @return Adapter
     */
    private static StoreActivityAdapter setActivityAdapter(final StoreActivity2 activity, final List<Object> list, RecyclerView recyclerView) {

        StoreActivityAdapter adapter = new StoreActivityAdapter(activity, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new StoreActivityAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, StoreCommodityListActivity.class);
                // Elements must be GoodsActivityVO; every tap opens the product list with the
                // activity id, source "1" and the activity name as title.
                GoodsActivityVO vo = (GoodsActivityVO) list.get(position);

                intent.putExtra("activityId", vo.getActivityId());
                intent.putExtra("source", "1");
                intent.putExtra("titleName", vo.getActivityName());
                activity.startActivity(intent, activity);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        return adapter;
    }

}
