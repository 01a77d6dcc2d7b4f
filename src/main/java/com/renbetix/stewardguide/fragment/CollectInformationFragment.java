/*
 * Shows the user's collected news items in a pull-to-refresh, load-more list inside
 * ClientCollectActivity. onCreateView finds the views, binds the adapter to the shared list,
 * registers the listeners and then starts a refresh. onRefresh and onLoadMore set the page and
 * call collectInfo, which posts a paged request through the host. Its handler stops the
 * indicators, clears the list on a refresh, lets JsonParse fill it and notifies the adapter.
 * Tapping a row opens the news detail screen for that item.
 */
package com.renbetix.stewardguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ClientCollectActivity;
import com.renbetix.stewardguide.activity.InformationDeilActivity;
import com.renbetix.stewardguide.adapter.ClientCollectInformationAdapter;
import com.renbetix.stewardguide.bean.CollectNewsVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 收藏页面的资讯列表碎片
 */
public class CollectInformationFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {
    /**
     * Host activity cast in init; user id, footer, dialogs, toasts and screen starts all go
     * through it.
     */
    private ClientCollectActivity activity;

    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listview;

    /**
     * Shared with the adapter; it is only changed in place, and the adapter is notified after each
     * change.
     */
    private List<CollectNewsVO> list = new ArrayList<CollectNewsVO>();

    /**
     * Null unless the host's userid is non-empty; sent as otheruserid in every request.
     */
    private String userid;

    public ClientCollectInformationAdapter adapter;

    /**
     * One-based page for curPage: refresh sets it to 1, load more adds 1, a failed request takes 1
     * back.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_information,
                container, false);
        init(v);
        setAdapter();
        setListener();
        // Runs after setListener, so this refresh can call onRefresh and fetch the first page.
        swipeToLoadLayout.setRefreshing(true);
        return v;
    }

    private void init(View v) {
        activity = (ClientCollectActivity) getActivity();
        swipeToLoadLayout = (SwipeToLoadLayout) v
                .findViewById(R.id.swipeToLoadLayout);
        listview = (ListView) v.findViewById(R.id.swipe_target);
        if (!Utility.isEmpty(activity.userid)) {
            userid = activity.userid;
        }
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listview.setOnItemClickListener(this);
    }

    private void setAdapter() {
        adapter = new ClientCollectInformationAdapter(getActivity(), list,
                R.layout.item_collect_information_listview);
        listview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        page = 1;
        collectInfo();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 is shown this asks for page 2; if that fails, onFailure sets it
        // back to 1 so the next load more asks for page 2 again.
        page++;
        collectInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Every row opens the detail screen with no validity check, passing the item's newsId
        // under the key "nid"; the host starts the screen.
        Intent intent = new Intent(activity, InformationDeilActivity.class);
        intent.putExtra("nid", list.get(position).getNewsId());
        activity.startActivity(intent, activity);
    }

    private void collectInfo() {
        RequestParams params = HttpUtils.getInstances(activity);
        // The position value selects collected information; the commodity fragment uses the same
        // address with a different value.
        params.put("position", Urls.COLLECTION_INFO);
        params.put("curPage", page);
        // Ten rows per page are requested.
        params.put("pageSize", 10);
        params.put("otheruserid", userid);
        activity.onPost("http://steward.example:8889/tNewsController.do?myCollection", params,
                new JsonResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        // Both refresh and load-more indicators are stopped before the status is
                        // checked, whichever one started the request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (statusCode == 200 && response != null) {
                            String loginStaus = response
                                    .optString("loginStaus");
                            // A loginStaus of "204" makes the host show its account-removed
                            // dialog; the response is still parsed afterwards.
                            if (!TextUtils.isEmpty(loginStaus)
                                    && loginStaus.equals("204")) {
                                activity.showAccountRemovedDialog();// 有地方重新登录了
                            }
                            // Only a refresh clears the old rows, re-enables load more and removes
                            // the host footer; a load more keeps the rows so the new page is added
                            // below them.
                            if (swipeToLoadLayout.isRefreshing()) {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                                list.clear();
                                if (activity.footer != null) {
                                    listview.removeFooterView(activity.footer);
                                }
                            }
                            JsonParse.collectInfo(list, response, activity, listview, swipeToLoadLayout);
                            // The adapter is notified only when the list holds rows, so an empty
                            // result leaves the view as it was.
                            if (list != null && list.size() > 0) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 status or a null body only shows the network toast; list
                            // and page stay unchanged.
                            activity.showToast(activity.getResources().getString(R.string.network));
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString,
                                throwable);
                        // Rolls back the load-more increment; page stays at 1 when it is already
                        // 1.
                        if (page > 1) page--;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        activity.showToast(activity.getResources().getString(R.string.network));
                    }

                });
    }

}
