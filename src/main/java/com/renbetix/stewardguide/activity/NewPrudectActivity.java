/*
 * Shows a paged list of news items of one type, with the type and header title taken from the
 * launching intent. onCreate builds the views, binds the adapter to the shared list, attaches
 * listeners and then turns on the refresh indicator. onRefresh resets page to 1 and onLoadMore
 * raises it, and both call getInformation. On success, getInformation parses the response into the
 * list with JsonParse and caches the raw JSON under infoPrudeJson. When the device is offline on
 * resume, that cached JSON is parsed back into the list. Tapping a row opens a detail screen with
 * the item's id and cover picture.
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

public class NewPrudectActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	private String type, title;
	private ImageView search, back;
	/**
	 * Backing data shared by the adapter, the cache restore and the network handler. It is cleared
	 * and refilled in place and never reassigned, so the adapter built in setAdapter keeps seeing
	 * it.
	 */
	private List<TNewsEntity> list = new ArrayList<TNewsEntity>();
	private int page = 1;
	private NewPrudectAdapter adapter;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView mPullToRefreshListView;
	private ACache aCache;
	private TextView title_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_prudect);
		// Registers this activity with the app's task manager under a fixed name.
		MyApplication.activityTaskManager.putActivity("NewPrudectActivity", this);
		initView();
		setAdapter();
		setListener();
		// Runs last, after setListener has attached this activity as the refresh listener, so any
		// refresh callback it leads to reaches this activity.
		swipeToLoadLayout.setRefreshing(true);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The list is rebuilt from the cache only when offline. When online, the list keeps
		// whatever the last request loaded.
		if (!HttpUtils.isNetworkConnected(this) && aCache != null) {
			initCrushData();
		}
	}

	private void initCrushData() {
		// Reads the response saved by getInformation's success handler. A null or empty object
		// means there is nothing to restore, and the list is left as it is.
		JSONObject jsonObject = aCache.getAsJSONObject("infoPrudeJson");
		if (jsonObject != null && jsonObject.length() > 0) {
			// The list is cleared first so the cached page replaces the current rows instead of
			// extending them.
			list.clear();
			JsonParse.getSingleInformation(list, jsonObject, NewPrudectActivity.this, mPullToRefreshListView, swipeToLoadLayout);
			if (list != null && list.size() > 0) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	public void initView() {
		aCache = ACache.get(this);
		// type is sent as newsType on every request, and title fills the header text.
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
		back = (ImageView) findViewById(R.id.back);
		search = (ImageView) findViewById(R.id.search);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		mPullToRefreshListView = (ListView) findViewById(R.id.swipe_target);
		title_text = (TextView) findViewById(R.id.title);
		title_text.setText(title);
	}

	private void setListener() {
		back.setOnClickListener(this);
		search.setOnClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		// Pauses ImageLoader requests while the list scrolls or flings, and resumes them when
		// scrolling stops.
		mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		mPullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(NewPrudectActivity.this, InformationDeilActivity.class);
				TNewsEntity entity = list.get(position);
				intent.putExtra("nid", entity.getId());
				intent.putExtra("coverPic", entity.getCoverPic());
				startActivity(intent);
			}
		});
	}

	private void setAdapter() {
		adapter = new NewPrudectAdapter(this, list);
		mPullToRefreshListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.search:
			Intent intents = new Intent(NewPrudectActivity.this, SearchActivity.class);
			// The search screen always gets type 1 from here, whatever this list's type is.
			intents.putExtra("type", "1");
			startActivity(intents, this);
			break;
		}
	}

	private void getInformation() {
		RequestParams params = HttpUtils.getInstances(this);
		// The current page and the intent's news type are added to the base params returned by
		// HttpUtils.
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
						// A loginStaus of 204 shows the account-removed dialog, but parsing of the
						// response still goes on below.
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
						JsonParse.getSingleInformation(list, response, NewPrudectActivity.this, mPullToRefreshListView, swipeToLoadLayout);
						// Each success overwrites the cache with only this response. For example,
						// after page 3 loads, an offline restore shows page 3's items alone.
						aCache.put("infoPrudeJson", response);
						if (list != null && list.size() >= 0) {
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// On failure the list and the cache keep what they had. The indicators stop, a
				// failed load-more page is given back, and the network message appears.
				if (page > 1) page--;
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	@Override
	public void onLoadMore() {
		// Raised before the request. If the request fails, onFailure lowers it again, so a failed
		// page 2 returns to 1.
		page++;
		getInformation();
	}

	@Override
	public void onRefresh() {
		// A pull to refresh always restarts from the first page.
		page = 1;
		getInformation();
	}

}
