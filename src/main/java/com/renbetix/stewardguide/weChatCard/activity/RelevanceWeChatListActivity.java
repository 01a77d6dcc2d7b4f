/*
 * Shows a paged, pull-to-refresh list of card entries for the customer passed in the intent,
 * optionally filtered by search text. onCreate finds the views, wires the listeners and the
 * adapter, then requests page 1. Every reply arrives in onSucceed, which stops the refresh
 * indicators, parses rows into the shared list and notifies the adapter. The page counter is
 * shared by refresh, load-more, search and delete: each one resets or advances it before calling
 * Api.getWeChatList, and the failure callbacks step it back when a load-more was running.
 * clientList empties the shared list when it is invoked through CleanListListener.
 */
package com.renbetix.stewardguide.weChatCard.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseActivity;
import com.renbetix.stewardguide.customer.entity.CustomerInfoEntity;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.views.SearchView;
import com.renbetix.stewardguide.weChatCard.adapter.RelevanceWeChatListAdapter;
import com.renbetix.stewardguide.weChatCard.entity.WeChatInfoEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 微信卡片列表
 */
public class RelevanceWeChatListActivity extends BaseActivity implements View.OnClickListener, NetWorkListener,
        OnRefreshListener, OnLoadMoreListener, CleanListListener, TextView.OnEditorActionListener {
    private TextView tv_title_left, tv_title;
    private CustomerInfoEntity tFocusCustomerVO;
    private RelevanceWeChatListAdapter adapter;
    private List<WeChatInfoEntity> list = new ArrayList<>();
    private ListView listView;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The 1-based page number, sent as a string to getWeChatList. onLoadMore raises it, and onFail
     * or onError lower it again if the layout was loading more, so a failed request for page 3
     * leaves it at 2.
     */
    private int page = 1;
    private SearchView et_search;
    /**
     * Starts as the intent extra "searchText", which may be null. It is later replaced by the
     * trimmed search box text or emptied on refresh, and it is passed unchanged to every list
     * request.
     */
    private String searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_we_chat_list);

        init();
        setListener();
        setAdapter();
        // The first request uses page 1 and the intent's search text. It comes after setAdapter so
        // that the reply has an adapter to notify.
        Api.getWeChatList(RelevanceWeChatListActivity.this, this, null, "" + page, searchText);
    }

    private void init() {
        // Customer taken from the "customerEntity" extra, which is null if the extra is absent. It
        // is only handed on to the adapter.
        tFocusCustomerVO = (CustomerInfoEntity) getIntent().getSerializableExtra("customerEntity");
        searchText = getIntent().getStringExtra("searchText");
        tv_title_left = (TextView) findViewById(R.id.tv_title_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        et_search = (SearchView) findViewById(R.id.et_search);

        tv_title_left.setText("取消");
        // Clears every compound drawable of the left title, so it shows only its text.
        tv_title_left.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);// 设置CompoundDrawables
        tv_title.setText("更新微信卡片");

        //有搜索内容
        if (!Utility.isEmpty(searchText)) {
            et_search.setText(searchText);
        }
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        et_search.setOnEditorActionListener(this);
    }

    /**
     * 用来加载更多数据或者定义的fadapter
     */
    private void setAdapter() {
        adapter = new RelevanceWeChatListAdapter(RelevanceWeChatListActivity.this, this, null, list, this, ACache.get(this));
        listView.setAdapter(adapter);
        adapter.setCustomerEntity(tFocusCustomerVO);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The text is read on every editor action, so searchText changes even when no reload
        // follows, and the next load-more uses the new text.
        searchText = et_search.getText().toString().trim();

        // Only action code 3 restarts from page 1 with the new text. Returning false lets the
        // system still handle the action.
        if (actionId == 3) {
            page = 1;

            Api.getWeChatList(RelevanceWeChatListActivity.this, this, null, "" + page, searchText);
        }

        return false;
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
    public void onSucceed(JSONObject jsonObject, String serviceCode) {
        closeProgress();

        // Success is judged by the "mag" field matching Urls.MAG_SUCCESS, while a failed delete
        // shows the "msg" field instead.
        String mag = jsonObject.optString("mag");

        switch (serviceCode) {
            case Urls.WE_CHAT_LIST_ID:
                // The indicators are closed before success is checked, so they also stop when the
                // server reports a failure.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listView, this, footer, this, page);

                //名片列表
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    // Parsed rows are written into the shared list that the adapter displays.
                    JsonParse.weChatList(list, jsonObject, swipeToLoadLayout, this, null);

                    if (list != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case Urls.DELETE_WE_CHAT_CARD_ID:  //删除记录success
                if (!Utility.isEmpty(mag) && mag.equals(Urls.MAG_SUCCESS)) {
                    showToast("删除成功");
                    // After a successful delete, the list reloads from page 1 with the current
                    // search text.
                    page = 1;
                    Api.getWeChatList(RelevanceWeChatListActivity.this, this, null, "" + page, searchText);
                } else {
                    showToast(jsonObject.optString("msg"));
                }
                break;
        }
    }

    @Override
    public void onFail() {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        // isLoadingMore is read before setLoadingMore(false) clears it; in the reverse order the
        // page would never be rolled back.
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        if (swipeToLoadLayout.isLoadingMore()) {
            page--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        page = 1;

        // Pull-to-refresh drops the search by clearing both the field and the box, so the
        // refreshed page 1 is unfiltered.
        searchText = "";
        et_search.setText("");

        Api.getWeChatList(RelevanceWeChatListActivity.this, this, null, "" + page, searchText);
    }

    @Override
    public void onLoadMore() {
        page++;

        Api.getWeChatList(RelevanceWeChatListActivity.this, this, null, "" + page, searchText);
    }

    @Override
    public void clientList() {
        if (list != null) {
            list.clear();
        }
    }
}
