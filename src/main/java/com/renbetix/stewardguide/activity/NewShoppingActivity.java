/*
 * Shows a paged list of news items for the type and title passed in the intent. It fetches pages
 * from the same endpoint as the other news list but parses them with
 * JsonParse.getSingleInformation1 and caches the data under infoListJson. onRefresh and onLoadMore
 * set page and call getInformation. On success, getInformation fills the shared list, stores the
 * raw response and notifies the adapter. Whenever the activity starts while offline, the cached
 * response is parsed back into the list. Rows open a detail screen, and the search icon opens the
 * search screen.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.NewPrudectAdapter;
import com.renbetix.stewardguide.info.entity.TNewsEntity;
import com.renbetix.stewardguide.system.utils.ACache;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewShoppingActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,OnLoadMoreListener {

	private String type, title;
	private ImageView back;
	private NewPrudectAdapter adapter;
	/**
	 * Shared between the adapter, the cache restore and the response handler. It is only cleared
	 * and refilled, so the adapter's reference stays valid.
	 */
	private List<TNewsEntity> list = new ArrayList<TNewsEntity>();
	private int page = 1;
	private TextView text_new_title;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView mPullToRefreshListView;
	private ACache aCache;
	
	private ImageView search;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_shopping);
		MyApplication.activityTaskManager.putActivity("NewShoppingActivity", this);
		initView();
		setAdapter();
		setListener();
		// Called after setListener so the layout already reports refresh events to this activity.
		swipeToLoadLayout.setRefreshing(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs when returning from a detail or search screen, so each offline return
		// rebuilds the list from the cache.
		if(!HttpUtils.isNetworkConnected(this) && aCache != null){
			initCrushData();
		}
	}

	private void initCrushData() {
		// A null or empty cached object leaves the current rows untouched.
		JSONObject jsonObject = aCache.getAsJSONObject("infoListJson");
		if(jsonObject != null && jsonObject.length() > 0){
			// Clearing first makes the cached page replace the rows rather than append to them.
			list.clear();
			// Uses the same parser as the live response handler, so cached and fetched data are
			// read the same way.
			JsonParse.getSingleInformation1(list, jsonObject, this, mPullToRefreshListView, swipeToLoadLayout);
			if (list != null && list.size() > 0) {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	public void initView() {
		aCache = ACache.get(this);
		// type becomes newsType in each request, and title becomes the header text.
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		text_new_title = (TextView) findViewById(R.id.text_new_title);
		text_new_title.setText(title);
		back = (ImageView) findViewById(R.id.back);
		search = (ImageView) findViewById(R.id.search);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		mPullToRefreshListView = (ListView) findViewById(R.id.swipe_target);
	}
	
	private void setAdapter() {
		adapter = new NewPrudectAdapter(this, list);
		mPullToRefreshListView.setAdapter(adapter);
	}

	private void setListener() {
		// The title is registered for clicks, but onClick has no case for its id, so a tap on it
		// falls through the switch and does nothing.
		text_new_title.setOnClickListener(this);
		back.setOnClickListener(this);
		search.setOnClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// ImageLoader pauses while the list scrolls or flings and resumes once it stops.
		mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
				true));
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes list directly to pick the tapped item.
				TNewsEntity entity = list.get(position);
				Intent intent = new Intent(NewShoppingActivity.this, InformationDeilActivity.class);
				intent.putExtra("coverPic", entity.getCoverPic());
				intent.putExtra("nid", entity.getId());
				// Uses the two-argument startActivity overload that takes this activity, as the
				// search button also does.
				startActivity(intent, NewShoppingActivity.this);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.search:
			Intent intents = new Intent(NewShoppingActivity.this, SearchActivity.class);
			// The search screen is given type 1 no matter which type this list shows.
			intents.putExtra("type", "1");
			startActivity(intents, this);
			break;
		}
	}

	private void getInformation() {
		RequestParams params = HttpUtils.getInstances(this);
		// onLoadMore raises page before every request, and a failed load-more lowers it again.
		// page returns to 1 only through onRefresh.
		params.put("curPage", page);
		params.put("newsType", type);
		onPost("http://app-server.example:8889/tNewsController.do?getCircles", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				if (statusCode == 200) {
					if (response != null) {
						// A loginStaus of 204 shows the account-removed dialog, and the response
						// is still parsed afterwards.
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						if(swipeToLoadLayout.isRefreshing()){
							swipeToLoadLayout.setLoadMoreEnabled(true);
							list.clear();
							if(footer != null){
								mPullToRefreshListView.removeFooterView(footer);
							}
						}
						JsonParse.getSingleInformation1(list, response, NewShoppingActivity.this, mPullToRefreshListView, swipeToLoadLayout);
						// Overwrites the cache with only the latest response. For example, after
						// loading page 2, an offline start shows just page 2's items.
						aCache.put("infoListJson", response);
						if (list != null && list.size() >= 0) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// On failure the list and the cache stay untouched. The indicators stop, a failed
				// load-more page is given back, and the network message is shown.
				if (page > 1) {
					page--;
				}
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	@Override
	public void onLoadMore() {
		// The page count goes up before the request. If the request fails, onFailure takes it
		// back, so a failed page 3 leaves page at 2.
		page++;
		getInformation();
	}

	@Override
	public void onRefresh() {
		// Refreshing restarts paging at the first page.
		page = 1;
		getInformation();
	}

}
