/*
 * Shows a paged grid of goods for one list type or one promotion and lets the user re-sort it
 * through a popup menu. Starting a refresh on the swipe layout leads to onRefresh, which resets to
 * page 1, requests the goods and also reloads the sort rules. Pulling up calls onLoadMore for the
 * next page. Every request names this activity as its listener with a tag, and onSucceed switches
 * on that tag to route the JSON either into the shared goods list behind the adapter or into the
 * sort-rule list. Picking a rule in the popup stores it in orderBy and starts a fresh refresh.
 */
package com.renbetix.stewardguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.BrandCommodityAdapter;
import com.renbetix.stewardguide.goods.entity.GoodsVO;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.listener.OnClassifyListener;
import com.renbetix.stewardguide.listener.OnClassifyTouchListener;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StoreCommodityListActivity extends BaseActivity implements View.OnClickListener, OnClassifyListener, OnClassifyTouchListener, OnRefreshListener, OnLoadMoreListener, NetWorkListener, AdapterView.OnItemClickListener {

    private Context context;

    private GridView mGridView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ImageView back;
    private TextView title;
    private TextView screen;

    private String type, titleName, activityId, source;

    /**
     * True while the sort popup counts as closed. A tap on the menu icon sets it false, and
     * classifyTouch sets it back.
     */
    private boolean flag = true;
    /**
     * One-based page sent as curPage. onRefresh resets it, onLoadMore raises it and onFail undoes
     * a failed raise.
     */
    private int page = 1;
    private BrandCommodityAdapter adapter;
    /**
     * Sort rule sent with every goods request. It stays empty until a rule is picked in the popup.
     */
    private String orderBy = "";
    /**
     * Holds GoodsVO items and is the same list the adapter shows, so it is changed in place rather
     * than replaced.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * Sort rules filled by JsonParse.getSearchRule and handed to the popup.
     */
    private List<TSTypeVO> tsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_commodity_list);
        MyApplication.activityTaskManager.putActivity("StoreCommodityListActivity", this);
        init();
        setListener();
        setAdapter();
        // Starting the refresh here makes the first load go through onRefresh, so no separate
        // first request is needed.
        swipeToLoadLayout.setRefreshing(true);
    }

    private void init() {
        context = MyApplication.getContext();
        type = getIntent().getStringExtra("type");
        titleName = getIntent().getStringExtra("titleName");
        activityId = getIntent().getStringExtra("activityId");
        source = getIntent().getStringExtra("source");

        back = (ImageView) findViewById(R.id.back);
        screen = (TextView) findViewById(R.id.compile);
        title = (TextView) findViewById(R.id.title);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mGridView = (GridView) findViewById(R.id.swipe_target);

        screen.setVisibility(View.VISIBLE);
        screen.setText("");
        screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);
        title.setText(titleName);
    }

    private void setListener() {
        back.setOnClickListener(this);
        screen.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mGridView.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new BrandCommodityAdapter(this, list, R.layout.item_brand_commodity);
        mGridView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Each item is cast to GoodsVO, so the list must hold nothing else.
        GoodsVO vo = (GoodsVO) list.get(position);

        if (!Utility.isEmpty(vo.getGoodsType())) {
            // Type "1" opens the single-goods detail and "2" the combination screen. Any other
            // type leaves intent null and the tap does nothing.
            switch (vo.getGoodsType()) {
                case "1":
                    intent = new Intent(this, AloneCommodityDetailActivity.class);
                    intent.putExtra("commodityId", vo.getId());
                    break;
                case "2":
                    intent = new Intent(this, CombinationActivity.class);
                    intent.putExtra("commodityId", vo.getId());
                    break;
            }

            if (intent != null) {
                startActivity(intent, this);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1, whatever was loaded before.
        page = 1;
        // A non-empty activityId means the screen lists a promotion's goods, so both refresh and
        // load-more use the activity query instead of the type query.
        if (!Utility.isEmpty(activityId)) {
            doQueryActivity();
        } else {
            doQuery();
        }
        // Sort rules are fetched on every refresh, not on load-more.
        doQueryClassify();
    }

    @Override
    public void onLoadMore() {
        page++;
        if (!Utility.isEmpty(activityId)) {
            doQueryActivity();
        } else {
            doQuery();
        }
    }

    //品牌商品列表
    private void doQuery() {
        Map<String, String> mapParams = HttpUtils.getParams(context);
        mapParams.put("type", type);
        mapParams.put("curPage", "" + page);
        mapParams.put("orderBy", "" + orderBy);
        // The tag "000004" is what onSucceed matches to treat the reply as goods.
        HttpUtils.post("http://shop-api.example:8889/tMainPageController.do?getXCZS", mapParams, "000004", this, this);
    }

    //查询活动商品列表
    private void doQueryActivity() {
        Map<String, String> mapParams = HttpUtils.getParams(context);
        mapParams.put("activityId", activityId);
        mapParams.put("source", source);
        mapParams.put("curPage", "" + page);
        mapParams.put("orderBy", "" + orderBy);
        // Shares the goods branch in onSucceed with the type query by using the tag "000006".
        HttpUtils.post("http://shop-api.example:8889/tMainPageController.do?getGoods", mapParams, "000006", this, this);
    }

    //查询分类排序规则
    private void doQueryClassify() {
        Map<String, String> mapParams = HttpUtils.getParams(context);
        // Sends only the base parameters. The reply is routed by the tag "000008" into tsList.
        HttpUtils.post("http://shop-api.example:8889/tMainPageController.do?getOrderBys", mapParams, "000008", this, this);
    }


    @Override
    public void onSucceed(JSONObject object, String id) {
        // Both spinners are stopped first, whatever the reply turns out to be.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        switch (id) {
            case "000004": //品牌商品/系列/专属列表
            case "000006": //查询活动商品详情列表
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    list.clear();
                }
                JsonParse.getBrandCommodityList1(list, object, this, null, swipeToLoadLayout);
                // The adapter is only notified when the list has items after parsing.
                if (list != null && list.size() > 0) {
                    adapter.notifyDataSetChanged();
                }
                break;

            case "000008":  //查询分类排序规则
                JsonParse.getSearchRule(tsList, object);
                break;
        }
    }

    @Override
    public void onFail() {
        // A failed load-more takes back its page++, so the next pull asks for the same page again.
        // For example, a failed load of page 3 returns page to 2, and the next pull requests 3.
        // Refresh failures leave page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        onFail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.compile:
                // The first tap switches the icon to the open-menu image and marks the popup as
                // open.
                if (flag) {
                    flag = false;
                    screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu2, 0);
                }
                // An existing popup that is hidden is shown again. Otherwise, when there is no
                // popup yet or one is already showing, the inherited showWindow builds one from
                // tsList.
                if (popupWindow != null && !popupWindow.isShowing()) {
                    popupWindow.showAsDropDown(v, 0, 0);
                } else {
                    if (tsList != null) {
                        showWindow(this, StoreCommodityListActivity.this, tsList, flag);
                        popupWindow.showAsDropDown(v);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void classify(String orderRule) {
        // The new rule takes effect through the refresh it starts, which reloads page 1 in the new
        // order.
        orderBy = orderRule;
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void classifyTouch() {
        // Restores the closed-menu icon and flag, so the next tap on the icon again switches it to
        // the open image.
        flag = true;
        screen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.menu1, 0);
    }


}
