/*
 * Shows a paged list of maintenance records for one customer, whose id comes from the fragment
 * arguments under "customerId". Nothing is requested on creation. The first page is fetched when
 * the lazy-load base reports the fragment first visible, and later pages on each load-more swipe.
 * page is shared by all requests and callbacks: onLoadMore raises it before the request, failures
 * lower it again, and onRefresh resets it to 1. Pull-to-refresh gestures are switched off in
 * setListener.
 */
package com.renbetix.stewardguide.maintain.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.LazyLoadFragment;
import com.renbetix.stewardguide.listener.CleanListListener;
import com.renbetix.stewardguide.listener.NetWorkListener;
import com.renbetix.stewardguide.maintain.adapter.CustomerMaintainRecordAdapter;
import com.renbetix.stewardguide.maintain.entity.MaintainRecordVO;
import com.renbetix.stewardguide.system.utils.Api;
import com.renbetix.stewardguide.system.utils.CloseRefreshingUtils;
import com.renbetix.stewardguide.system.utils.JsonParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 维护记录
 */
public class MaintainRecordFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, NetWorkListener, CleanListListener {

    private String customerId;
    private View view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    /**
     * Holds the last page requested; it is sent as a string and stays at 1 or above.
     */
    private int page = 1;
    private CustomerMaintainRecordAdapter adapter;

    /**
     * Handed to the adapter via setList and filled in place by the parser, so notifyDataSetChanged
     * is enough to show new rows.
     */
    private List<MaintainRecordVO> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_maintain_record, container, false);
        //注意顺序
        init();
        setListener();
        setAdapter();
        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // If no arguments were set, customerId stays null and is sent as null in every
            // request.
            customerId = bundle.getString("customerId");
        }

        // Both views must be found here before setListener and setAdapter use them.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
    }

    private void setAdapter() {
        adapter = new CustomerMaintainRecordAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setList(list);
        mRecyclerView.setAdapter(adapter);
    }

    private void setListener() {
        //加载更多
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request: from page 2 the next swipe asks for 3, and if
        // that fails onFail brings page back to 2, so the next swipe asks for 3 again.
        page++;
        Api.queryRecomder(this, this, customerId, "" + page);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the failure handlers never lower page below 1.
        page = 1;
        Api.queryRecomder(this, this, customerId, "" + page);
    }

    @Override
    public void onSucceed(JSONObject jObject, String jsonName) {
        closeProgress();
        // footer is inherited from the lazy-load base class; the indicators are closed before the
        // new rows are parsed.
        CloseRefreshingUtils.closeRefr(swipeToLoadLayout, null, this, footer, this, page);
        // This fragment is passed in with the shared list, so the parser can reach clientList
        // through it.
        JsonParse.getRecomdeReturn(list, jObject, this, null, swipeToLoadLayout);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onFail() {
        closeProgress();
        if (page > 1) {
            page--;
        }
        // Both indicators are cleared because the failed request may have come from either
        // gesture.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onError(Exception ex) {
        closeProgress();
        if (page > 1) {
            page--;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void clientList() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first fetch happens here rather than in onCreateView, using page's current value,
        // which is 1 unless a load-more ran earlier.
        Api.queryRecomder(this, this, customerId, "" + page);
    }
}
