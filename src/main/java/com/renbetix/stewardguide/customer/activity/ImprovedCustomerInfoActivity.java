/*
 * Shows the paged list of customers whose details are incomplete, with the total count in the
 * title. onRefresh and onLoadMore each send two requests, one for a page of the list and one for
 * the count, and onSucceed tells the replies apart by code. Tapping a row opens either the filing
 * screen or the basic-info screen depending on regiment status. Certain event bus events reload
 * the list from page 1.
 */
package com.renbetix.stewardguide.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.adapter.ImprovedCustomerAdapter;
import com.renbetix.stewardguide.customer.entity.TFocusCustomerVO;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 资料待完善
 */
public class ImprovedCustomerInfoActivity extends BaseActivity implements View.OnClickListener,
        NetWorkListener, OnLoadMoreListener, OnRefreshListener, CleanListListener {
    private TextView tv_title, tv_title_left;
    private ListView mListView;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Rows shown by the adapter; JsonParse.getAllCustomer writes into this list and item clicks
     * index into it.
     */
    private List<TFocusCustomerVO> list = new ArrayList<>();
    private ImprovedCustomerAdapter adapter;
    /**
     * 1-based page for the list request; the count request takes no page.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first page is loaded right away, but only after the views, adapter and listeners are
        // ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improved_customer_info);
        init();
        setAdapter();
        setListener();
        onRefresh();
    }

    /**
     * Returning true opts this screen into event bus delivery, which onEventReceived relies on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 在ui线程执行
    public void onEventReceived(Event<Map<String, Object>> event) { // 监听处理并接收事件
        // Codes "021" and "039" both reload from page 1; any other code is ignored.
        switch (event.getCode()) {
            case "021":
            case "039":
                onRefresh();
                break;
        }
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        mListView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // The title shows a count of 0 until the count request returns.
        tv_title.setText("资料待完善(0)");
    }

    private void setAdapter() {
        adapter = new ImprovedCustomerAdapter(this, list);
        mListView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TFocusCustomerVO customerVO = list.get(i);
                Intent intent;
                // A status of "U" opens the filing screen with the WeChat binding ids and
                // customerId; an empty or other status opens the basic-info screen with only
                // customerId.
                if (Utility.isNotEmpty(customerVO.getRegimentStatus()) &&
                        customerVO.getRegimentStatus().equals("U")) {
                    intent = new Intent(ImprovedCustomerInfoActivity.this,
                            CustomerFilingActivity.class);
                    intent.putExtra("wxUserBindId", customerVO.getWxUserBindId());
                    intent.putExtra("wxUserId", customerVO.getWxUserId());
                    intent.putExtra("customerId", customerVO.getCustomerId());
                } else {
                    intent = new Intent(ImprovedCustomerInfoActivity.this,
                            CustomerFileBasicsActivity.class);
                    intent.putExtra("customerId", customerVO.getCustomerId());
                }
                startActivity(intent, ImprovedCustomerInfoActivity.this);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and also re-requests the count, so the title stays current after a
        // reload.
        curPage = 1;
        Api.getImprovedCustomer(this, this, curPage);
        Api.getImprovedCustomerCount(this, this);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request and rolled back in onFail or onError if it fails.
        curPage++;
        Api.getImprovedCustomer(this, this, curPage);
        Api.getImprovedCustomerCount(this, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
        }
    }

    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();
        switch (code) {
            // The list reply is paged by curPage; its rows are parsed into the shared list, then
            // the adapter is redrawn.
            case Urls.IMPROVED_CUSTOMER_LIST_ID://资料待完善
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, mListView, this,
                        footer, this, curPage);
                JsonParse.getAllCustomer(list, obj, this, swipeToLoadLayout);
                adapter.notifyDataSetChanged();
                break;
            case Urls.IMPROVED_CUSTOMER_COUNT_ID://资料待完善数量
                // The title is only updated when a count is present, so an empty count keeps the
                // previous number.
                String count = obj.optString("count");
                if (Utility.isNotEmpty(count)) {
                    tv_title.setText("资料待完善(" + count + ")");
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // Rolls back only during a load-more above page 1: a failed page 3 returns curPage to 2,
        // while a failed refresh keeps 1. Both the list and count requests report failures here,
        // so a count failure during a load-more also rolls the page back.
        if (swipeToLoadLayout.isLoadingMore() && curPage > 1) {
            curPage--;
        }
        // Both indicators are stopped whichever request failed.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the shared rows without redrawing the adapter.
        list.clear();
    }
}
