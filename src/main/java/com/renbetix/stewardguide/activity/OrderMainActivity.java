/*
 * Shows a grid of order-status counts for a user and opens a per-status screen when a cell is
 * tapped. onCreate binds the grid to an adapter over an initially empty list. Every onResume picks
 * one of two count endpoints, depending on whether a type extra was passed, and getOrderNumber
 * then posts the userid and refills that shared list from the response. The type and userid extras
 * received here are forwarded to whichever status screen is opened. A non-empty type also hides
 * the all-orders link and limits which cells open anything.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.order.activity.AllOrderActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.adapter.OrderMainAdapter;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class OrderMainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	private GridView gridview;

	/**
	 * Labels backing the grid; filled by getOrderNumber and shared with the adapter, so it is
	 * cleared and refilled in place rather than replaced.
	 */
	private List<String> list = new ArrayList<String>();

	private OrderMainAdapter adapter;
	private ImageView back;
	private TextView all;
	private String url;

	/**
	 * Extra from the launching intent; any non-empty value switches onResume and onItemClick into
	 * the reduced mode.
	 */
	private String type;
	
	/**
	 * Target screen per grid position, kept in step with order_status: indexes 4 and 5 open
	 * StayPaymentActivity and every other index opens StayRrivilegeActivity.
	 */
	private List<Class> activities = new ArrayList<Class>();
	private String userid;
	
	/**
	 * Status code sent for each grid position; both this array and activities hold nine entries,
	 * so a tap is only valid for positions 0 to 8.
	 */
	private String[] order_status = {"0","1","2","3","4","5","6","7","8"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_main);
		MyApplication.activityTaskManager.putActivity("OrderMainActivity", this);
		init();
		setAdapter();
		setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the counts are refetched each time; url must be
		// assigned here before getOrderNumber reads it.
		if (!Utility.isEmpty(type)) {
			url = "http://i.app-backend.example:8889/tOrderInfoController.do?count1";
			all.setVisibility(View.GONE);
		} else {
			url = "http://i.app-backend.example:8889/tOrderInfoController.do?count";
			all.setVisibility(View.VISIBLE);
		}
		getOrderNumber();
	}

	public void init() {
		type = getIntent().getStringExtra("type");
		userid = getIntent().getStringExtra("userid");
		back = (ImageView) findViewById(R.id.back);
		all = (TextView) findViewById(R.id.all);
		gridview = (GridView) findViewById(R.id.gridview);

		activities.add(StayRrivilegeActivity.class);
		activities.add(StayRrivilegeActivity.class);
		activities.add(StayRrivilegeActivity.class);
		activities.add(StayRrivilegeActivity.class);
		activities.add(StayPaymentActivity.class);
		activities.add(StayPaymentActivity.class);
		activities.add(StayRrivilegeActivity.class);
		activities.add(StayRrivilegeActivity.class);
		activities.add(StayRrivilegeActivity.class);
	}

	private void setAdapter() {
		adapter = new OrderMainAdapter(this, list);
		gridview.setAdapter(adapter);
	}

	private void setListener() {
		gridview.setOnItemClickListener(this);
		all.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes both activities and order_status, so the tapped cell picks the
		// screen and the status it receives together.
		Intent intent = new Intent(this, activities.get(position));
		intent.putExtra("order_status", order_status[position]);
		intent.putExtra("type", type);
		intent.putExtra("userid", userid);
		// With a type set, only the first four cells (positions 0 to 3) open a screen; for
		// example, position 4 builds an intent for StayPaymentActivity but never starts it.
		if (!Utility.isEmpty(type)) {
			if (position < 4) {
				startActivity(intent,this);
			}
		} else {
			startActivity(intent, this);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back:
			finish();
			break;
		case R.id.all:
			Intent intent = new Intent(this,AllOrderActivity.class);
			startActivity(intent, this);
			break;
		default:
			break;
		}
	}

	/**
	 * Posts userid as otheruserid to the url chosen in onResume; the progress indicator shown
	 * first is closed in both the success and failure callbacks.
	 */
	private void getOrderNumber() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("otheruserid", userid);
		onPost(url, params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					// A loginStaus of "204" shows the account-removed dialog, but the rest of the
					// response is still processed afterwards.
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)
							&& loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					// Stores versionNum under a key that is itself the versionNo value from the
					// response, then stores versionNo again under the fixed orderID key.
					PreferenceUtils.setPrefString(OrderMainActivity.this,
							response.optString("versionNo"),
							response.optString("versionNum"));
					PreferenceUtils.setPrefString(OrderMainActivity.this,
							"orderID", response.optString("versionNo"));
					// Clearing before addAll keeps repeated onResume fetches from piling duplicate
					// counts into the grid.
					list.clear();
					list.addAll(JsonParse.getOrderNumber(response));
					if (list != null) {
						adapter.notifyDataSetChanged();
					}
				} else {
					// A non-200 status or a null body gets the same network toast as a transport
					// failure.
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

}
