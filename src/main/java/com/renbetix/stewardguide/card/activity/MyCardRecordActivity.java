/*
 * Shows the paged list of stored-value card recharge orders and opens the detail screen for a
 * tapped row. onCreate builds the views and adapter, then calls onRefresh so that page 1 loads
 * right away. onRefresh and onLoadMore set curPage before each request. onSucceed appends the
 * parsed rows to the list that the adapter shares, and onFail rolls curPage back. clientList
 * empties that shared list.
 */
package com.renbetix.stewardguide.card.activity;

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
import com.renbetix.stewardguide.base.BaseArrayBeanTotalOrList;
import com.renbetix.stewardguide.base.BaseObjectBean;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.card.adapter.MyCardRecordAdapter;
import com.renbetix.stewardguide.card.utils.SimpleDividerAndTopDividerDecoration;
import com.renbetix.stewardguide.customer.entity.MyCardOrderEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 充值记录
 */
public class MyCardRecordActivity extends BaseActivity implements View.OnClickListener,OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener, BaseRecyclerAdapter.OnItemClickListener{

    private TextView tv_title,tv_title_left,tv_hint;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    /**
     * Page number of the request in flight; it starts at 1 and is reset to 1 by onRefresh.
     */
    private int curPage = 1;
    private MyCardRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter in setAdapter, so adding to or clearing this
     * list changes what the adapter shows once it is notified.
     */
    private List<MyCardOrderEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_record);

        init();

        // setAdapter must run before setListener, because setListener registers the click listener
        // on the adapter that setAdapter creates.
        setAdapter();

        setListener();

        onRefresh();
    }

    private void init(){
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        swipeToLoadLayout = $(R.id.swipeToLoadLayout);
        mRecyclerView = $(R.id.swipe_target);
        tv_hint = $(R.id.tv_hint);

        tv_title.setText("充值记录");
    }

    private void setListener(){

        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);

    }

    private void setAdapter(){

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerAndTopDividerDecoration(this, R.color.colorF5F5F9,
                R.dimen.divider_15,R.dimen.divider_15));
        adapter = new MyCardRecordAdapter(this);
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, Object obj) {
        Intent intent = new Intent(this, MyCardRechargeDetailActivity.class);
        // Indexes into the activity's own list, which is the one the adapter displays, so a row
        // position maps straight to its order.
        intent.putExtra("cardOrderId", list.get(position).getCardOrderId());
        startActivity(intent, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_left:closeActivity();break;
        }
    }

    @Override
    public void onRefresh() {
        curPage = 1;
        Api.getCardOrderList(this, this, curPage);
    }

    @Override
    public void onLoadMore() {
        // Increments before the request so that onFail can undo it; with curPage at 2, a load-more
        // asks for page 3.
        curPage++;
        Api.getCardOrderList(this, this, curPage);
    }

    @Override
    public void onSucceed(JSONObject obj, String code) {
        closeProgress();

        switch (code) {
            case Urls.CCARD_ORDER_LIST_ID://消费卡充值记录
                // Passes the activity as two of the listener arguments, along with the current
                // page, before the new rows are added.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this,
                        null, this, curPage);

                BaseObjectBean<BaseArrayBeanTotalOrList<MyCardOrderEntity>> t =
                        JsonUtilComm.jsonToObject(obj.toString(),
                                new TypeToken<BaseObjectBean<BaseArrayBeanTotalOrList<MyCardOrderEntity>>>() {
                                }.getType());
                if (t != null) {
                    BaseArrayBeanTotalOrList arrayBean = t.getObj();
                    // Appends rather than replaces; this class clears rows only through
                    // clientList.
                    list.addAll(arrayBean.getList());
                }

                // Runs even when parsing returned null, so the view is refreshed in both cases.
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
        // Undoes the increment made by onLoadMore, so the next load-more asks for the same page
        // again; if page 3 fails, curPage drops back to 2. Page 1 is never decremented below 1.
        if (curPage > 1) curPage--;
    }

    @Override
    public void onError(Exception e) {
        onFail();
    }

    @Override
    public void clientList() {
        // Empties the shared list that onSucceed appends to; this class never calls it directly.
        list.clear();
    }
}
