/*
 * Shows a paged ListView of quick-opened offline orders, either the list still needing details or
 * the full offline list, as picked by the "completeFlag" extra ("0" or anything else). Pages are
 * requested through Api.quickOrderReplenishList with curPage and completeFlag; onSucceed parses a
 * BaseArrayBean of OfflineOrderInfoVO with Gson, appends it to the list shared with the adapter,
 * and shows a hint when the list is empty. Tapping a row posts a sticky "047" event with the order
 * id and then opens OfflineOrderDetailActivity. The screen listens on EventBus and reloads from
 * page 1 when an event with code "019" arrives.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.order.adapter.ReplenishOfflineOrderListAdapter;
import com.renbetix.stewardguide.order.entity.OfflineOrderInfoVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.EventBusUtil;
import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/***
 * 待补充列表
 * 线下订单列表
 */
public class ReplenishOrderListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, AdapterView.OnItemClickListener {

    private TextView tv_title_left;
    private TextView tv_title;
    private ListView mListView;

    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Last page requested; reset to 1 on refresh, raised on load-more, lowered again when a
     * load-more fails.
     */
    private int curPage = 1;
    private ReplenishOfflineOrderListAdapter adapter;
    private List<OfflineOrderInfoVO> list = new ArrayList<>();
    /**
     * Set by the launcher; fillView calls equals on it, so it must be present in the Intent.
     */
    private String completeFlag;
    private TextView tv_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_order_list);
        init();
        fillView();
        setAdapter();
        setListener();
        onRefresh();
    }

    private void init() {


        completeFlag = getIntent().getStringExtra("completeFlag");

        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ListView) findViewById(R.id.swipe_target);
    }

    private void fillView() {
        mListView.setDivider(ContextCompat.getDrawable(this, R.color.colorF5F5F9));
        // Draws a 10dp gap in the light grey colour between rows.
        mListView.setDividerHeight(dp2px(10));
        //完成标识 0：待补充列表 1：线下订单列表
        if (completeFlag.equals("0")) {
            tv_title.setText("待补充信息");
        } else {
            tv_title.setText("极速开单订单");
        }
    }

    private void setAdapter() {
        adapter = new ReplenishOfflineOrderListAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the shared list directly.
        OfflineOrderInfoVO offlineOrderInfoVO = list.get(position);
        goToOrderDetail(offlineOrderInfoVO);
    }


    /**
     * 跳转详情
     */
    private void goToOrderDetail(OfflineOrderInfoVO offlineOrderInfoVO) {
        Intent intent = new Intent(this, OfflineOrderDetailActivity.class);
        Map<String, Object> map = HttpUtils.getNewMap();
        map.put("orderId", offlineOrderInfoVO.getId());
        // Posted as a sticky event so a subscriber that registers after the new screen starts
        // still receives the order id.
        EventBusUtil.sendStickyEvent(new Event<Map<String, Object>>("047", map));
        startActivity(intent, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        // Pull-down always reloads from page 1 with the same flag and an empty search string.
        Api.quickOrderReplenishList(this, this, curPage, completeFlag, "");
    }

    @Override
    public void onLoadMore() {
        curPage += 1;
        Api.quickOrderReplenishList(this, this, curPage, completeFlag, "");
    }


    @Override
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();
        switch (code) {
            case Urls.QUICK_ORDER_REPLENISH_LIST_ID: {
                // Unlike the refund screens, this passes the ListView itself to
                // CloseRefreshingUtils.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this, footer, this, curPage);
                // If parsing gives null nothing is added, but the adapter is still refreshed and
                // the hint updated below.
                BaseArrayBean baseBean = (BaseArrayBean) JsonUtilComm.jsonToObject(jsonObject.toString(), new TypeToken<BaseArrayBean<OfflineOrderInfoVO>>() {
                }.getType());
                if (baseBean != null) {
                    list.addAll(baseBean.getList());
                }
                adapter.notifyDataSetChanged();

                // The hint shows when no rows are held after this reply, e.g. page 1 came back
                // empty.
                if (list.size() == 0) {
                    tv_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_hint.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onFail() {
        // list is left as it is on failure; a failed load-more gives its page back.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) curPage--;
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        list.clear();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true asks BaseActivity to register this screen, which onEventReceived needs to
        // receive any event.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        // Skips null events and events arriving while the screen is closing, so no request starts
        // then.
        if (event == null || isFinishing()) {
            return;
        }
        switch (event.getCode()) {
            //更新待补充订单列表
            case "019": {
                // Code "019" reloads the list from page 1; every other code is ignored.
                onRefresh();
                break;
            }
            default:
                break;
        }
    }
}
