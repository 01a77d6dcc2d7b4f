/*
 * Shows predicted orders as an expandable list of orders with their goods rows, fetched five per
 * page and driven by the swipe layout's refresh and load-more callbacks. Both callbacks set page
 * and call queryPushOrder. Its handler parses the response into groupList and childList, which are
 * the same list objects the adapter holds, then expands the groups and notifies the adapter.
 * Tapping a goods row opens a detail screen chosen by its goods type.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.QueryPushActivity;
import com.renbetix.stewardguide.adapter.QueryPredictOrderAdapter;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 预测订单模块
 */
public class PredictOrderFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private QueryPushActivity activity;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ExpandableListView listview;
    /**
     * One entry per order, and childList at the same index holds that order's goods rows, so the
     * two lists must stay in step for the adapter and the child-click lookup.
     */
    private List<OrderInfoVO> groupList = new ArrayList<>();
    private List<List<DetailVO>> childList = new ArrayList<>();
    private QueryPredictOrderAdapter adapter;//预测订单适配器
    /**
     * 1-based page sent as curPage. It is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;//页码

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_predict_order, container, false);
        init(view);
        setAdapter();
        setListener();
        // Refreshing is switched on only after setListener, so onRefresh is already attached when
        // the layout starts its first refresh.
        swipeToLoadLayout.setRefreshing(true);
        return view;
    }

    private void init(View view) {
        activity = (QueryPushActivity) getActivity();
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        listview = (ExpandableListView) view.findViewById(R.id.swipe_target);
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so groups cannot be toggled by the user and are
                // only opened in code after a successful load.
                return true;
            }
        });
        listview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                DetailVO vo = childList.get(groupPosition).get(childPosition);
                // Goods type "1" opens the single-commodity detail and "2" opens the combination
                // screen, each passed the goods id as commodityId. An empty or any other type does
                // nothing.
                if (!Utility.isEmpty(vo.getGoodsType())) {
                    switch (vo.getGoodsType()) {
                        case "1":
                            Intent intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
                            intent.putExtra("commodityId", vo.getGoodsId());
                            activity.startActivity(intent, activity);
                            break;
                        case "2":
                            Intent intent1 = new Intent(activity, CombinationActivity.class);
                            intent1.putExtra("commodityId", vo.getGoodsId());
                            activity.startActivity(intent1, activity);
                            break;
                    }
                }
                return false;
            }
        });
    }


    private void setAdapter() {
        // The adapter keeps these list objects, so filling them in the response handler and
        // calling notifyDataSetChanged is enough to redraw.
        adapter = new QueryPredictOrderAdapter(getActivity(), groupList, childList);
        listview.setGroupIndicator(null);
        listview.setAdapter(adapter);
    }

    @Override
    public void onLoadMore() {
        // For example, page goes from 2 to 3 before the request, so curPage asks for the next
        // block. onFailure undoes this.
        page++;
        queryPushOrder();
    }

    @Override
    public void onRefresh() {
        page = 1;
        queryPushOrder();
    }

    /**
     * 请求预测订单接口
     */
    public void queryPushOrder() {
        RequestParams params = HttpUtils.getInstances(activity);

        // With page 3 and pageSize 5, the server is asked for orders 11 to 15 under rule "1".
        params.put("rule", "1");
        params.put("curPage", page);//当前页码
        params.put("pageSize", "5");
        activity.onPost("http://api.example:8889/tOrderInfoController.do?listRecommendGoods", params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (statusCode == 200 && response != null) {
                    String loginStaus = response.optString("loginStaus");
                    // A loginStaus of "204" brings up the account-removed dialog, but the rest of
                    // the response is still processed.
                    if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
                        activity.showAccountRemovedDialog();
                    }
                    // In this branch the previous rows and any footer the activity added are
                    // dropped and load-more is re-enabled, so the parse below starts from empty
                    // lists. Otherwise new rows are appended after the old ones.
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        groupList.clear();
                        childList.clear();
                        if (activity.footer != null) {
                            listview.removeFooterView(activity.footer);
                        }
                    }
                    JsonParse.getPushCommodity(groupList, childList, response, activity, listview, swipeToLoadLayout);

                    // Every group is expanded, including groups from earlier pages, because
                    // tapping cannot open them.
                    for (int i = 0; i < groupList.size(); i++) {
                        listview.expandGroup(i);
                    }
                    if (groupList != null && groupList.size() > 0) {
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // This rolls back the increment from onLoadMore, for example from 3 to 2, so the
                // next load-more asks for the same page. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                activity.showToast(activity.getResources().getString(R.string.network));
            }
        });
    }

}
