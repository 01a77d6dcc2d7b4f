/*
 * Shows a paged list of redeemed ticket records, loaded one page per request. onCreate wires the
 * views and adapter, then calls onRefresh to fetch page 1; a swipe up calls onLoadMore for the
 * next page, and an event with code "050" reloads from page 1. Each response comes back through
 * onSucceed, keyed by interface type: it hands curPage and this activity to
 * CloseRefreshingUtils.closeRefrAc, then appends the parsed items to list, which the adapter
 * shares. onFail and onError end the swipe indicator and step back the page.
 */
package com.renbetix.stewardguide.ticket.activity;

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
import com.renbetix.stewardguide.base.BaseArrayBean;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.login.entity.Event;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonUtilComm;
import com.renbetix.stewardguide.ticket.adapter.VerificationTicketRecordAdapter;
import com.renbetix.stewardguide.ticket.entity.VerificationTicketVO;
import com.renbetix.stewardguide.ticket.utils.SimpleDividerDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.renbetix.stewardguide.system.utils.Urls;

/**
 * 核销记录
 */

public class VerificationTicketRecordActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener, NetWorkListener, CleanListListener {

    private TextView tv_title;
    private TextView tv_title_left;
    /**
     * The adapter built in setAdapter holds this same list object, so items are added and cleared
     * in place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<VerificationTicketVO> list = new ArrayList<>();
    /**
     * Pages start at 1. onRefresh resets this value and onLoadMore advances it before requesting,
     * so it holds the page last requested; a failed load-more steps it back.
     */
    private int curPage = 1;
    private RecyclerView mRecyclerView;
    private VerificationTicketRecordAdapter adapter;
    private SwipeToLoadLayout swipeToLoadLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_ticket_record);
        init();
        setListener();
        setAdapter();
        // The first load runs only after setAdapter, because onSucceed calls
        // adapter.notifyDataSetChanged and would fail on a null adapter.
        onRefresh();
    }

    /**
     * Delivered on the main thread; only code "050" reloads from page 1, other codes do nothing,
     * and events arriving while the activity is finishing are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(Event<Map<String, Object>> event) {
        if (event != null) {
            if (!isFinishing()) {
                String code = event.getCode();
                switch (code) {
                    case "050":
                        onRefresh();
                        break;
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void init() {
        tv_title = $(R.id.tv_title);
        tv_title_left = $(R.id.tv_title_left);
        mRecyclerView = $(R.id.swipe_target);
        swipeToLoadLayout = $(R.id.swipeToLoadLayout);
        tv_title.setText("核销记录");
    }

    private void setListener() {
        tv_title_left.setOnClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    private void setAdapter() {
        adapter = new VerificationTicketRecordAdapter(this, list);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(this, R.color.colorF5F5F9,R.dimen.divider_8));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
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
    public void onRefresh() {
        // For example, after pages 1 to 3 have been loaded, a refresh sets curPage back to 1 and
        // requests page 1 again.
        curPage = 1;
        Api.getVerificationTicketRecordList(this, this, curPage);
    }

    @Override
    public void onLoadMore() {
        // This advances before the request and is stepped back in onFail/onError if it fails.
        curPage++;
        Api.getVerificationTicketRecordList(this, this, curPage);
    }

    @Override
    public void onSucceed(JSONObject response, String interfaceType) {
        closeProgress();
        switch (interfaceType) {
            case Urls.USED_TICKET_LIST_BY_TYPE_ID:
                // This activity is passed as the CleanListListener, and its clientList is the only
                // place list is emptied; the call comes before the new items are appended, so any
                // clearing it triggers cannot remove the page just received.
                CloseRefreshingUtils.closeRefrAc(swipeToLoadLayout, null, this, null, this, curPage);
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so the
                // parser can build VerificationTicketVO elements instead of untyped maps.
                Type type = new TypeToken<BaseArrayBean<VerificationTicketVO>>() {
                }.getType();
                BaseArrayBean<VerificationTicketVO> baseArrayBean = (BaseArrayBean<VerificationTicketVO>) JsonUtilComm.jsonToObject(response.toString(), type);
                // A null parse result leaves list unchanged, but the adapter is still notified; if
                // page 1 held 10 items, a page 2 with 10 more shows 20 rows.
                if (baseArrayBean != null) {
                    list.addAll(baseArrayBean.getList());
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFail() {
        // This ends the swipe indicator and steps back a page advanced by onLoadMore. list is left as it was.
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
        if (curPage > 1) {
            curPage--;
        }
    }

    @Override
    public void onError(Exception e) {
        closeProgress();
        setRefreshEnd(swipeToLoadLayout);
        // Same rollback as onFail: a failed load of page 3 returns curPage to 2, so the next
        // onLoadMore asks for page 3 again; at page 1 the value stays 1.
        if (curPage > 1) {
            curPage--;
        }
    }

    @Override
    public void clientList() {
        // Only the backing list is emptied; the adapter is not notified here and shows the change
        // at the next notifyDataSetChanged in onSucceed.
        list.clear();
    }
}
