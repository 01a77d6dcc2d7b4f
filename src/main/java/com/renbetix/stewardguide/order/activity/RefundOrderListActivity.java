/*
 * Shows a paged list of refund orders in a RecyclerView wrapped by a SwipeToLoadLayout, loading
 * page 1 on create and on pull-down and the next page on load-more, always with an empty search
 * string. Each reply reaches onSucceed, which drops replies for a page that is no longer current,
 * ends the refresh state through CloseRefreshingUtils, lets JsonParse put the rows into the list
 * shared with the adapter, and redraws. Tapping a row opens RefundOrderDetailActivity with that
 * row's refundId, and the title's right icon opens SearchRefundOrderActivity. clientList empties
 * the shared list when called through CleanListListener.
 */
package com.renbetix.stewardguide.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * 售后列表
 */
public class RefundOrderListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, HttpCallBackListener, CleanListListener {

    private TextView tv_title_right;
    private TextView tv_title_left;
    private TextView tv_title;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private RefundOrderListAdapter adapter;
    /**
     * The same list object is given to the adapter and filled in place by JsonParse and emptied by
     * clientList, so the adapter sees every change after notifyDataSetChanged.
     */
    private List<RefundOrderEntity> list = new ArrayList<>();
    /**
     * The last page requested; onSucceed compares it with the reply's page, and onFail steps it
     * back after a failed load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_rrivilege);
        init();
        // setAdapter must run before setListener, because setListener registers the item click on
        // the adapter it creates.
        setAdapter();
        setListener();
        // Called last so every view and listener exists before the first request is sent.
        onRefresh();
    }


    private void init() {
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.swipe_target);


        tv_title.setText("售后");
        // Puts the search icon on the right side of the title; its clicks open the search screen
        // in onClick.
        tv_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.title_search_2_5_0, 0);

    }

    private void setAdapter() {

        adapter = new RefundOrderListAdapter(this, list, getLayoutInflater());
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.colorF5F5F9, R.dimen.customer_deal));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_right.setOnClickListener(this);
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new RefundOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the shared list directly, so it matches the row the
                // adapter drew from that list.
                RefundOrderEntity refundOrderEntity = list.get(position);
                startActivity(new Intent(RefundOrderListActivity.this, RefundOrderDetailActivity.class)
                        .putExtra("refundId", refundOrderEntity.getRefundId()), RefundOrderListActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:
                closeActivity();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this, SearchRefundOrderActivity.class), this);
                break;
        }

    }

    @Override
    public void onRefresh() {
        // Pull-down always restarts at the first page; after pages 1 to 3 have loaded, page goes
        // from 3 back to 1.
        page = 1;
        Api.getRefundOrderList(this, this, "", page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request so the reply can be matched against it; if the
        // request fails, onFail lowers it again, e.g. 3 back to 2.
        page += 1;
        Api.getRefundOrderList(this, this, "", page);
    }

    @Override
    public void onSucceed(JSONObject jsonObject, String code, int requestPage) {
        closeProgress();
        switch (code) {
            case Urls.REFUND_ORDER_LIST_ID:
                // Drops out-of-date replies: if a load-more for page 3 is in flight and the user
                // pulls down, page becomes 1, so the page-3 reply no longer matches and is
                // skipped.
                if (page == requestPage) {
                    // Ends the refresh or load-more state for the current page before the new rows
                    // are parsed in.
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
        // onError comes here too. list keeps its rows, and a failed load-more page is rolled back.
        if (page > 1) {
            // On a failed first-page request page is already 1 and is left there, so it never
            // drops below 1.
            page -= 1;
        }
        // Stops the swipe layout's spinner whichever gesture started the request.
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

}
