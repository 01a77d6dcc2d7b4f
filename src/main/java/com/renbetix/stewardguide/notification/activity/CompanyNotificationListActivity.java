/*
 * Pages through company notifications, requested as list type "1", in a swipe-to-load list and
 * opens a tapped one in CompanyNotificationDetailActivity. onRefresh resets page to 1 and
 * onLoadMore increments it before each request. onSucceed lets CloseRefreshingUtils end the
 * refresh state and JsonParse fill the shared list, and clientList, exposed as CleanListListener,
 * empties it. A failed load-more rolls the page back so the same page is requested again.
 */
package com.renbetix.stewardguide.notification.activity;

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
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.notification.adapter.CompanyNotificationListAdapter;
import com.renbetix.stewardguide.notification.entity.NotificationEntity;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 公司通知列表
 */

public class CompanyNotificationListActivity extends BaseActivity implements View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener {

    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page = 1;
    private ListView listview;
    private TextView tv_title_left, tv_title;
    private CompanyNotificationListAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Shared with the adapter, so it is changed in place and never replaced.
     */
    private List<NotificationEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notion);
        init();
        setAdapter();
        setListener();
        // The first load uses the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Redraws the rows on return from the detail screen so the read status set on tap is
        // shown.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void init() {
        tv_title_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        listview = findViewById(R.id.swipe_target);
        tv_title.setText("公司通知");
    }

    private void setAdapter() {
        adapter = new CompanyNotificationListAdapter(this, list);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Ignores positions past the last entry, for example any extra row shown after the
                // data.
                if (i <= list.size() - 1) {
                    NotificationEntity entity = list.get(i);
                    Intent intent = new Intent(CompanyNotificationListActivity.this, CompanyNotificationDetailActivity.class);
                    intent.putExtra("title", entity.getBizTitle());
                    intent.putExtra("noticeId", entity.getBizId());
                    intent.putExtra("id", entity.getId());
                    // Marks the entry read locally as "6" before opening it; onStart later redraws
                    // the row.
                    entity.setMsgStatus("6");
                    startActivity(intent, CompanyNotificationListActivity.this);
                }
            }
        });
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
    public void onSucceed(JSONObject jsonObject, String code) {
        closeProgress();
        // Runs before parsing so the refresh and load-more indicators close for the current page.
        CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, listview, this, footer, this, page);

        JsonParse.getNotificationList(jsonObject, list, swipeToLoadLayout);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // Only a failed load-more undoes its increment. For example, a failure on page 3 returns
        // page to 2, so the next load-more asks for 3 again. A refresh keeps page at 1.
        if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
        closeProgress();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception e) {
        // Exceptions are handled the same way as a failed response.
        onFail();
    }

    @Override
    public void clientList() {
        list.clear();
    }

    @Override
    public void onLoadMore() {
        page++;
        Api.notificationList(this, this, "1", page + "");
    }

    @Override
    public void onRefresh() {
        page = 1;
        Api.notificationList(this, this, "1", page + "");
    }
}
