/*
 * Shows a paged, pull-to-refresh list of history spaces inside MySpaceActivity and opens
 * ShowSpaceActivity for a tapped row. The view is built only on the first creation, which the
 * activity's first3 flag guards, and that first creation starts a refresh. Refresh resets page to
 * 1 and load-more increments it, and both then call historySpace. The response handler stops both
 * spinners, lets JsonParse.historySpace fill the shared list, and then notifies the adapter that
 * wraps that same list.
 */
package com.renbetix.stewardguide.fragment;

import com.renbetix.stewardguide.my.activity.ShowSpaceActivity;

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
import com.renbetix.stewardguide.activity.MySpaceActivity;
import com.renbetix.stewardguide.adapter.HistorySpaceAdapter;
import com.renbetix.stewardguide.bean.SpaceVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class HistorySpaceFragment extends Fragment implements
		OnRefreshListener, OnLoadMoreListener {

	private View v;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listview;
	/**
	 * The adapter shares this list by reference and JsonParse.historySpace fills it in place, so
	 * notifyDataSetChanged is enough to redraw it.
	 */
	private List<SpaceVO> list = new ArrayList<SpaceVO>();
	private HistorySpaceAdapter adapter;
	/**
	 * One-based page number sent as curPage, with ten rows per page.
	 */
	private int page = 1;
	private MySpaceActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = (MySpaceActivity) getActivity();
		// Once first3 is cleared, later calls skip inflation and return the view kept in v from
		// the first pass.
		if (activity.first3) {
			v = inflater.inflate(R.layout.fragment_history_space, container,
					false);
			init(v);
			setAdapter();
			setListener();
			// Setting the refreshing state starts the first load through onRefresh, which requests
			// page 1.
			swipeToLoadLayout.setRefreshing(true);
			activity.first3 = false;
		}

		return v;
	}

	private void init(View v) {
		swipeToLoadLayout = (SwipeToLoadLayout) v
				.findViewById(R.id.swipeToLoadLayout);
		listview = (ListView) v.findViewById(R.id.swipe_target);

	}

	private void setAdapter() {
		adapter = new HistorySpaceAdapter(getActivity(), list);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(activity, ShowSpaceActivity.class);
				// position indexes list directly, which matches the adapter built on the same
				// list.
				intent.putExtra("spaceId", list.get(position).getId());
				activity.startActivity(intent, activity);
			}
		});

	}

	public void historySpace() {
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("curPage", page);
		params.put("pageSize", 10);

		activity.onPost("http://api.shop.example:8889/tPersonController.do?listHistorySpace", params,
				new JsonResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						// Both indicators are stopped because this one handler serves both refresh
						// and load-more.
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						if (statusCode == 200 && null != response) {
							String loginStaus = response
									.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)
									&& loginStaus.equals("204")) {
								activity.showAccountRemovedDialog();
							}
							if (swipeToLoadLayout.isRefreshing()) {
								list.clear();
							}

							JsonParse.historySpace(list, response, activity,
									listview, swipeToLoadLayout);
							if (list != null && list.size() > 0) {
								adapter.notifyDataSetChanged();
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// Undoes the increment made by onLoadMore so that a failed page is
						// requested again: if loading page 3 fails, page drops to 2 and the next
						// load-more asks for 3 once more. A failed refresh leaves page at 1.
						if (page > 1) page--;
						swipeToLoadLayout.setRefreshing(false);
						swipeToLoadLayout.setLoadingMore(false);
						activity.showToast(activity.getResources().getString(
								R.string.network));
					}

				});
	}

	@Override
	public void onLoadMore() {
		page++;
		historySpace();
	}

	@Override
	public void onRefresh() {
		page = 1;
		historySpace();
	}

}
