/*
 * Shows recommended goods in a pull-to-refresh, load-more list inside QueryPushActivity.
 * onCreateView finds the views, binds the adapter to the shared list, registers the listeners and
 * starts a refresh. onRefresh and onLoadMore set the page and call queryPushCommodity, which posts
 * through the host and lets JsonParse fill the list. Tapping a row opens the single-commodity or
 * combination screen depending on its goods type.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.CombinationActivity;
import com.renbetix.stewardguide.activity.QueryPushActivity;
import com.renbetix.stewardguide.adapter.QueryPushCommodityAdapter;
import com.renbetix.stewardguide.bean.TRecommendInfoEntity;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CommodityFragment extends Fragment implements OnRefreshListener,
		OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listview;

	/**
	 * Shared with the adapter; it is cleared on refresh and filled in place by JsonParse, then the
	 * adapter is notified.
	 */
	private List<TRecommendInfoEntity> list = new ArrayList<TRecommendInfoEntity>();

	public QueryPushCommodityAdapter adapter;

	/**
	 * Host activity cast in init; the fragment only works inside QueryPushActivity.
	 */
	private QueryPushActivity activity;

	/**
	 * One-based page sent as curPage; refresh sets 1, load more adds 1.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_commodity, container,
				false);
		init(view);
		setAdapter();
		setListener();
		// The listeners are set first, so this refresh reaches onRefresh and loads page 1.
		swipeToLoadLayout.setRefreshing(true);
		return view;
	}

	private void init(View view) {
		activity = (QueryPushActivity) getActivity();
		swipeToLoadLayout = (SwipeToLoadLayout) view
				.findViewById(R.id.swipeToLoadLayout);
		listview = (ListView) view.findViewById(R.id.swipe_target);
	}

	private void setListener() {
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(this);
	}

	private void setAdapter() {
		adapter = new QueryPushCommodityAdapter(getActivity(), list);
		listview.setAdapter(adapter);
	}

	@Override
	public void onLoadMore() {
		page++;
		queryPushCommodity();
	}

	@Override
	public void onRefresh() {
		page = 1;
		queryPushCommodity();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Posts rule "2" with the current page; unlike the collection lists it sends no pageSize.
	 */
	public void queryPushCommodity() {
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("rule", "2");
		params.put("curPage", page);
		activity.onPost("http://steward.example:8889/tOrderInfoController.do?listRecommendGoods", params,
				new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// Both indicators are stopped on every success callback, before the status
						// and body are checked.
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						if (statusCode == 200 && response != null) {

							String loginStaus = response
									.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								activity.showAccountRemovedDialog();// 有地方重新登录了
							}
							// Only a refresh clears the rows, re-enables load more and removes the
							// host footer; a later page is added to the existing rows.
							if (swipeToLoadLayout.isRefreshing()) {
								swipeToLoadLayout.setLoadMoreEnabled(true);
								list.clear();
								if (activity.footer != null) {
									listview.removeFooterView(activity.footer);
								}
							}
							JsonParse.getPushCommodity1(list, response,
									activity, listview, swipeToLoadLayout);
							if (list != null && list.size() > 0) {
								adapter.notifyDataSetChanged();
							}
						} else {
							// A non-200 status or null body only shows the network toast.
							activity.showToast(activity.getResources().getString(R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// Steps back only when the failed request was a load more, e.g. page 3
						// failing returns to 2; a failed refresh leaves page at 1.
						if (swipeToLoadLayout.isLoadingMore() && page > 1) page--;
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						activity.showToast(activity.getResources().getString(R.string.network));
					}

				});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TRecommendInfoEntity entity = list.get(position);
		// Only goodsType "1" (single-commodity detail) and "2" (combination screen) open a screen,
		// each with the goods id as commodityId; an empty or other type ignores the click.
		if(!Utility.isEmpty(entity.getGoodsType())){
			switch(entity.getGoodsType()){
			case "1":
				Intent intent = new Intent(activity, NewAloneCommodityDetailActivity.class);
				intent.putExtra("commodityId", entity.getGoodsId());
				activity.startActivity(intent, activity);
				break;
			case "2":
				Intent intent2 = new Intent(activity, CombinationActivity.class);
				intent2.putExtra("commodityId", entity.getGoodsId());
				activity.startActivity(intent2, activity);
				break;
			}
		}
	}

}
