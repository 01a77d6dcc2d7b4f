/*
 * Shows one paged list of goods in one of two modes, chosen by the "allRemark" extra. When that
 * extra is non-empty, the screen lists goods awaiting review, hides the notice bar and offers a
 * link to MyRecommendActivity; otherwise it lists recommended-review goods. The mode fixes the
 * list and count endpoints in getDate, and every network reply comes back through onSucceed keyed
 * by the action id. Refresh fetches page 1 plus the total count for the title, load-more fetches
 * only the next page, and onFail rolls the page counter back after a failed load-more.
 */
package com.renbetix.stewardguide.goods.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.goods.adapter.RemarkGoodsListAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.my.activity.MyRecommendActivity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemarkGoodsListActivity extends BaseActivity implements View.OnClickListener, NetWorkListener, OnRefreshListener
        , OnLoadMoreListener, CleanListListener {
    private String allRemark;
    private LinearLayout mLinearLayout_no_date;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView mListView;
    private RemarkGoodsListAdapter adapter;
    private TextView tv_title_left, tv_title_right, tv_title;
    private RelativeLayout mRelativeLayout_notice;
    private ImageView iv_close;
    /**
     * Backing list passed by reference to RemarkGoodsListAdapter and filled in place by
     * JsonParse.getGoodsList; replacing the object instead of clearing it would detach the adapter
     * from the data.
     */
    private List<GoodsVO> list = new ArrayList<>();
    /**
     * 1-based number of the last requested page: onRefresh resets it, onLoadMore advances it, and
     * onFail undoes a failed advance.
     */
    private int curPage = 1;
    /**
     * Endpoint and action-id pairs are chosen once in getDate; the ids come back as the action
     * argument of onSucceed.
     */
    private String url, countUrl;
    private String urlId, countUrlId;
    private TextView tv_all_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_goods_list);
        init();
        // getDate must run before any request, because onRefresh reads url and countUrl;
        // setAdapter runs after init so the adapter receives the allRemark value read there.
        getDate();
        setListener();
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, and it repeats on every return to
        // the screen, so both the list and the title count are reloaded from page 1.
        onRefresh();
    }

    private void init() {
        allRemark = getIntent().getStringExtra("allRemark");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
        mRelativeLayout_notice = (RelativeLayout) findViewById(R.id.mRelativeLayout_notice);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        mLinearLayout_no_date = (LinearLayout) findViewById(R.id.mLinearLayout_no_date);
        tv_all_remark = (TextView) findViewById(R.id.tv_all_remark);
        // Both titles start at (0) and are replaced once the count request answers with a
        // non-empty value.
        if (Utility.isNotEmpty(allRemark)) {
            tv_title.setText("待点评商品(0)");
            mRelativeLayout_notice.setVisibility(View.GONE);
            tv_title_right.setText("我的点评");
            tv_title_right.setTextColor(ContextCompat.getColor(this, R.color.color00));
        } else {
            tv_title.setText("推荐点评(0)");
        }
    }

    private void getDate() {
        if (Utility.isNotEmpty(allRemark)) {
            url = Urls.REMARK_GOODS_LIST;
            urlId = Urls.REMARK_GOODS_LIST_ID;
            countUrl = Urls.REMARK_GOODS_COUNT;
            countUrlId = Urls.REMARK_GOODS_COUNT_ID;
        } else {
            url = Urls.RECOMMEND_REMARK_GOODS_LIST;
            urlId = Urls.RECOMMEND_REMARK_GOODS_LIST_ID;
            countUrl = Urls.RECOMMEND_REMARK_GOODS_COUNT;
            countUrlId = Urls.RECOMMEND_REMARK_GOODS_COUNT_ID;
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_title_right.setOnClickListener(this);
        tv_all_remark.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is built on this same list, so the clicked position indexes it
                // directly.
                GoodsVO goodsVO = list.get(i);
                startActivity(new Intent(RemarkGoodsListActivity.this, NewAloneCommodityDetailActivity.class)
                        .putExtra("commodityId", goodsVO.getId()), RemarkGoodsListActivity.this);
            }
        });
    }

    private void setAdapter() {
        adapter = new RemarkGoodsListAdapter(this, list, allRemark);
        mListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_title_left://返回
                closeActivity();
                break;
            case R.id.tv_title_right://右边
                // The right title only acts in review mode, which is also the only mode in which
                // init gives it text.
                if (Utility.isNotEmpty(allRemark)) {
                    intent = new Intent(this, MyRecommendActivity.class);
                    startActivity(intent, this);
                }
                break;
            case R.id.iv_close://关闭公告
                mRelativeLayout_notice.setVisibility(View.GONE);
                break;
            case R.id.tv_all_remark:
                // Opens a second instance of this activity in review mode by setting the allRemark
                // extra to a non-empty value.
                intent = new Intent(this, RemarkGoodsListActivity.class);
                intent.putExtra("allRemark", "allRemark");
                startActivity(intent, this);
                break;
        }
    }

    /*******************
     * 刷新
     ******************/
    @Override
    public void onRefresh() {
        curPage = 1;
        Api.getRemarkGoodsList(this, this, url, urlId, curPage);
        // The count is fetched only on refresh, so paging never changes the title.
        Api.getRemarkGoodsCount(this, null, this, countUrl, countUrlId);
    }

    /**************
     * 加载更多
     ***********************/
    @Override
    public void onLoadMore() {
        curPage++;
        Api.getRemarkGoodsList(this, this, url, urlId, curPage);
    }

    @Override
    public void onSucceed(JSONObject jsResult, String action) {
        closeProgress();
        switch (action) {
            case Urls.REMARK_GOODS_LIST_ID://点评列表
            case Urls.RECOMMEND_REMARK_GOODS_LIST_ID://推荐点评列表
                // Stops the refresh or load-more indicator before the parser appends rows; the
                // activity passes in the page number and itself as the CleanListListener, whose
                // clientList empties list.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, curPage);
                JsonParse.getGoodsList(list, null, jsResult, this, mListView, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                // The empty-state view appears only in recommend mode when no rows arrived; review
                // mode never shows it, even with an empty list.
                if (list.size() != 0 || Utility.isNotEmpty(allRemark)) {
                    mLinearLayout_no_date.setVisibility(View.GONE);
                } else {
                    mLinearLayout_no_date.setVisibility(View.VISIBLE);
                }
                break;
            case Urls.REMARK_GOODS_COUNT_ID://点评数量
            case Urls.RECOMMEND_REMARK_GOODS_COUNT_ID://推荐点评数量
                // optString yields an empty string when count is missing, and in that case the
                // title keeps its previous number.
                String count = jsResult.optString("count");//数量
                if (Utility.isNotEmpty(count)) {
                    if (Utility.isNotEmpty(allRemark)) {
                        tv_title.setText("待点评商品(" + count + ")");
                    } else {
                        tv_title.setText("推荐点评(" + count + ")");
                    }
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Only a failed load-more rolls back. For example, if page 3 fails, curPage returns to 2
        // and the next pull asks for page 3 again; a failed refresh leaves curPage at 1.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled exactly like a failed reply.
        onFail();
    }

    @Override
    public void clientList() {
        // Clears in place so the adapter keeps the same list object.
        list.clear();
    }
}
