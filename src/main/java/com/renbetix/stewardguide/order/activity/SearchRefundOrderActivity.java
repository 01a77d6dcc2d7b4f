/*
 * Search screen for refund orders, using the same adapter, paging and reply handling as
 * RefundOrderListActivity, but sending the typed text with each request. Nothing loads on create;
 * pressing the keyboard's search action saves the trimmed text and reloads from page 1. Load-more
 * reuses the saved searchText, so editing the box without searching again does not change the next
 * pages. Replies for a page that is no longer current are dropped in onSucceed.
 */
package com.renbetix.stewardguide.order.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.HttpCallBackListener;
import com.renbetix.stewardguide.order.adapter.RefundOrderListAdapter;
import com.renbetix.stewardguide.order.entity.RefundOrderEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 售后订单搜索
 */
public class SearchRefundOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, HttpCallBackListener, CleanListListener, TextView.OnEditorActionListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private EditText et_search;
    private TextView tv_cancel;
    /**
     * Stays null until the first search action, so a pull-down before any search sends null as the
     * search text.
     */
    private String searchText;

    private RefundOrderListAdapter adapter;
    private List<RefundOrderEntity> list = new ArrayList<>();
    /**
     * Last page requested; matched against each reply's page in onSucceed and lowered again by
     * onFail.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_refund_order);

        init();
        setAdapter();
        setListener();

    }


    private void init() {
        et_search = (EditText) findViewById(R.id.et_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);

        et_search.setHint("订单号/顾客称呼/手机号/商品");
        //设置焦点和光标
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();

    }

    private void setAdapter() {
        adapter = new RefundOrderListAdapter(this, list, getLayoutInflater());
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.colorF5F5F9, R.dimen.customer_deal));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        et_search.setOnEditorActionListener(this);

        tv_cancel.setOnClickListener(this);
    }

    //搜索回调
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the value of EditorInfo.IME_ACTION_SEARCH; other keyboard actions do nothing.
        if (3 == actionId) {
            searchText = et_search.getText().toString().trim();
            onRefresh();
        }
        // Returning false leaves the action unconsumed, so the system's default handling still
        // runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                closeActivity();
                break;
        }

    }

    @Override
    public void onRefresh() {
        // A new search or pull-down always restarts at page 1 with the saved text.
        page = 1;
        Api.getRefundOrderList(this, this, searchText, page);
    }

    @Override
    public void onLoadMore() {

        // Raised before the request so the reply can be matched; onFail lowers it if the request
        // fails.
        page += 1;
        Api.getRefundOrderList(this, this, searchText, page);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code, int requestPage) {
        closeProgress();
        switch (code) {
            case Urls.REFUND_ORDER_LIST_ID:
                // Drops a reply for a page that is no longer current, e.g. a page-2 reply arriving
                // after a new search reset page to 1.
                if (page == requestPage) {
                    CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, footer, this, page);
                    JsonParse.getRefundOrderList(jsonObject, list);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        // list keeps its rows, and a failed load-more page is rolled back.
        if (page > 1) {
            page -= 1;
        }
        // Stops the spinner of whichever gesture started the request.
        setRefreshEnd(swipeToLoadLayout);
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the list shared with the adapter when called through CleanListListener.
        list.clear();
    }

}
