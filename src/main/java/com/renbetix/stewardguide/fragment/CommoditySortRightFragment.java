/*
 * Fills the right-hand drawer of CommodityStatisticsActivity with sort rules fetched from the
 * server and applies the one tapped. onCreateView casts the host, finds the list view, starts the
 * rule request, then binds the adapter and the click listener. The response adds the parsed rules
 * to the shared list and notifies the adapter. A tap writes the chosen rule's typecode into the
 * host's sortRule, asks the host to reload, closes the drawer and clears the host's list.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.statistics.activity.CommodityStatisticsActivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.StatisticsStoreMenuAdapter;
import com.renbetix.stewardguide.login.entity.TSTypeVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 商品统计排序右侧侧滑栏碎片
 */
public class CommoditySortRightFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private ListView listview;
	
	private StatisticsStoreMenuAdapter adapter;
	
	private CommodityStatisticsActivity activity;
	
	/**
	 * Shared with the adapter; the rules are added to it in place and never cleared here.
	 */
	private List<TSTypeVO> list = new ArrayList<TSTypeVO>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_commodity_sort_right,
				container, false);

		activity = (CommodityStatisticsActivity) getActivity();
		init(view);
		// Only starts the request; setAdapter runs right after, and onSuccess needs the adapter to
		// exist by the time it handles the response.
		commoditySort();
		setAdapter();
		setListener();
		return view;
	}

	private void init(View view) {
		listview = (ListView) view.findViewById(R.id.listview);
	}

	private void setListener() {
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The host's sortRule is set before commodity() is called, so that call runs with the rule
		// just chosen.
		activity.sortRule = list.get(position).getTypecode();
		activity.commodity();
		activity.mDrawerLayout.closeDrawers();
		activity.list.clear();
	}

	private void setAdapter() {
		adapter = new StatisticsStoreMenuAdapter(getActivity(), list);
		listview.setAdapter(adapter);
	}

	private void commoditySort(){
		// The progress shown here is closed in both onSuccess and onFailure.
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		activity.onPost("http://steward.example:8889/tFinBillController.do?getSearchRule", params, new JsonResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				activity.closeProgress();
				if(statusCode==200 && response!=null){
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						activity.showAccountRemovedDialog();// 有地方重新登录了
					}
					// Results are appended, so every successful call adds its rules after any
					// already in the list.
					list.addAll(JsonParse.getCommodityRule(response));
					
					if(list!=null && list.size()>0){
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				activity.closeProgress();
				// Only a failed request shows the network toast; a non-200 status or null body on
				// success just leaves the list unchanged.
				activity.showToast(activity.getResources().getString(R.string.network));
			}
			
		});
		
	}
}
