/*
 * Shows a paged gold ranking list whose header holds the top-ranked entry, over a blurred copy of
 * its avatar, and the current user's own rank. Two filters feed every request: the selected tab
 * position sets type and the radio group sets allType, and changing either one calls onRefresh.
 * onRefresh goes back to page 1 and sends two requests, one for the ranking page and one for the
 * user's own rank. Both answers come back through onSucceed, keyed by method id. The header is
 * refilled on each answer once the list has a first entry and the own-rank entity is known.
 * Load-more advances curPage, and onFail steps it back.
 */
package com.renbetix.stewardguide.my.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.adapter.GoldRankingAdapter;
import com.renbetix.stewardguide.my.entity.GoldRankingEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.FastBlurUtil;
import com.renbetix.stewardguide.system.utils.ImageUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

public class GoldRankingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, RadioGroup.OnCheckedChangeListener, NetWorkListener, CleanListListener, View.OnClickListener {

    private ListView mListView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RadioGroup mRadioGroup;
    private TabLayout mTabLayout;
    private TextView tv_title, tv_title_left;
    /**
     * Shared with the adapter in setAdapter and filled by JsonParse.getGoldRanking; list.get(0) is
     * taken as the first-ranked entry for the header.
     */
    private List<GoldRankingEntity> list = new ArrayList<>();
    private GoldRankingAdapter adapter;
    /**
     * Own-rank entity from the latest self-ranking response; it stays null until that response
     * arrives, and while it is null fillView draws nothing.
     */
    private GoldRankingEntity currentEntity;

    //header-------start
    private ImageView iv_background;
    private CircleImageView iv_guide_photo;
    private TextView tv_first_name;
    private View include_my_self;//本人
    private CircleImageView iv_guide_photo1;
    private TextView tv_ranking;
    private TextView tv_store, tv_guide_name1, tv_store1, tv_gold_num;
    /**
     * Assigned on the blur worker thread and read on the UI thread in FastBlurImg; onDestroy
     * recycles it.
     */
    private Bitmap blurBitmap;
    //header-------end


    private String[] tabStr = {"当前排行", "今日排行", "本月排行"};
    /**
     * 1-based page of the ranking list; only onLoadMore moves it past 1, and every refresh sets it
     * back.
     */
    private int curPage = 1;
    private int type = 0;//（当前：0，今日：1，本月：2）
    private int allType = 1;//（公会全部金币：1，门店持有金币：0）
    private ExecutorService singleThreadExecutor;//FixedThreadPool，是指定并发线程数量的线程池，如果同时提交多个任务则会顺序进行，没提交一个任务将会开启一个线程直到达到指定的长度。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_ranking);
        // Order matters: init must find mListView before addHead attaches the header. The header
        // is also added before setAdapter, because older ListView versions reject addHeaderView
        // once an adapter is set.
        init();//XML
        addHead();//HEAD
        setAdapter();
        setTabLayout();
        setListener();
        // The first load uses the default filters, type 0 and allType 1.
        onRefresh();
    }

    //初始化控件
    private void init() {
        tv_title = findViewById(R.id.tv_title);
        tv_title_left = findViewById(R.id.tv_title_left);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mListView = findViewById(R.id.swipe_target);
        mTabLayout = findViewById(R.id.mTabLayout);
        mRadioGroup = findViewById(R.id.mRadioGroup);
        tv_title.setText("金币排行榜");
    }

    //添加头部
    private void addHead() {
        View head = getLayoutInflater().inflate(R.layout.head_gold_first, null);
        //排行榜第一头部
        iv_background = head.findViewById(R.id.iv_background);
        iv_guide_photo = head.findViewById(R.id.iv_guide_photo);
        tv_first_name = head.findViewById(R.id.tv_first_name);
        //---------本人头部
        include_my_self = head.findViewById(R.id.include_my_self);//本人
        iv_guide_photo1 = head.findViewById(R.id.iv_guide_photo1);
        tv_ranking = head.findViewById(R.id.tv_ranking);
        tv_store = head.findViewById(R.id.tv_store);
        tv_guide_name1 = head.findViewById(R.id.tv_guide_name1);
        tv_store1 = head.findViewById(R.id.tv_store1);
        tv_gold_num = head.findViewById(R.id.tv_gold_num);
        //-----------
        mListView.addHeaderView(head);
    }

    //填充头部数据
    private void fillView(GoldRankingEntity first, GoldRankingEntity mySelf) {
        // Nothing is drawn until both the first entry and the own-rank entity exist.
        if (first != null && mySelf != null) {
            // When the user is the first entry, only the top block is filled, and the own-rank
            // block keeps whatever visibility it already had.
            if (!first.getGuideId().equals(mySelf.getGuideId())) {
                //不是本人显示第一名和本人
                include_my_self.setVisibility(View.VISIBLE);
                //---------本人排行数据---------
                ImageUtils.setImageUrl(mySelf.getAvatar(), iv_guide_photo1, R.mipmap.customer_head_small);
                tv_ranking.setText(mySelf.getRankNum());
                tv_guide_name1.setText(mySelf.getGuideName());
                tv_store1.setText(mySelf.getStoreName());
                tv_gold_num.setText(mySelf.getGoldNum());
            }
            //------------第一名的数据--------------
            FastBlurImg(first.getAvatar());
            ImageUtils.setImageUrl(first.getAvatar(), iv_guide_photo, R.mipmap.customer_head_small);
            tv_first_name.setText(first.getGuideName());
            tv_store.setText(first.getStoreName());
        }
    }

    //设置适配器
    private void setAdapter() {
        adapter = new GoldRankingAdapter(this, getLayoutInflater(), list);
        mListView.setAdapter(adapter);
    }

    //下啦刷新
    @Override
    public void onRefresh() {
        // Every refresh returns to page 1, including refreshes caused by filter changes. The
        // own-rank request takes no page because it returns a single entity.
        curPage = 1;
        Api.getGoldRanking(this, this, curPage, type, allType);
        Api.getMySelfRanking(this, this, type, allType);
    }

    //上啦加载更多
    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; if the request fails, onFail undoes it.
        curPage++;
        Api.getGoldRanking(this, this, curPage, type, allType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    //门店或者全部切换
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than the two radio buttons leaves allType unchanged, but the list is
        // still refreshed.
        switch (checkedId) {
            case R.id.rb_all:
                allType = 1;
                break;
            case R.id.rb_store:
                allType = 0;
                break;
        }
        onRefresh();
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);//门店、全部
        //点击选项卡触发的监听->listener
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition();
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void FastBlurImg(final String url) {
        // Created on the first header fill. It has a single thread, so blur jobs run one after
        // another in submission order, and the image left on screen comes from the last submitted
        // avatar.
        if (singleThreadExecutor == null) {
            singleThreadExecutor = Executors.newSingleThreadExecutor();//返回一个线程数为1的FixedThreadPool，即该线程池的线程数必须是1。
        }
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A null or empty url falls back to a bundled placeholder image, which is blurred
                // with the same second argument, 10.
                if (Utility.isNotEmpty(url)) {
                    blurBitmap = FastBlurUtil.GetUrlBitmap(url, 10);
                } else {
                    blurBitmap = FastBlurUtil.toBlur(BitmapFactory.decodeResource(getResources(), R.mipmap.vague_head, new BitmapFactory.Options()), 10);
                }
                // Views may only be changed on the UI thread, so the finished bitmap is applied
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_background.setScaleType(ImageView.ScaleType.CENTER_CROP);//更改显示比例与大小。
                        iv_background.setImageBitmap(blurBitmap);//填充由毛玻璃效果处理后得到的图片。
                    }
                });
            }
        });
    }

    //设置Tab
    private void setTabLayout() {
        if (tabStr != null) {
            for (int i = 0; i < tabStr.length; i++) {
                mTabLayout.addTab(mTabLayout.newTab().setText(tabStr[i]));
            }
        }
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);//充满父容器
    }

    @Override
    public void onSucceed(JSONObject json, String method) {
        closeProgress();
        switch (method) {
            case Urls.TASK_GOLD_RANKING_ID:
                // Ends the refresh or load-more state for curPage before the response is parsed
                // into list.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, curPage);
                JsonParse.getGoldRanking(json, list, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                // Either response can arrive first. Whichever arrives second finds both pieces and
                // fills the header, and each later ranking page refills it from the same first
                // entry.
                if (list.size() > 0) {
                    fillView(list.get(0), currentEntity);
                }
                break;
            case Urls.MY_SELF_RANKING_ID:
                currentEntity = JsonParse.getMySelfRanking(json);
                if (list.size() > 0) {
                    fillView(list.get(0), currentEntity);
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more rolls the page back. With curPage at 2, a load-more raises it to
        // 3; on failure it returns to 2, so the next load-more asks for page 3 again. A failed
        // refresh leaves curPage at 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // CleanListListener callback that empties the list shared with the adapter; the adapter is
        // not notified here.
        list.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory, and setting the field to null keeps it from
        // being recycled a second time.
        if (blurBitmap != null) {
            blurBitmap.recycle();//回收图片所占的内存
            blurBitmap = null;
        }
    }
}
