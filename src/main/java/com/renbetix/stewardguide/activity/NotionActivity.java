/*
 * Shows a paged list of message entries for one of four categories, chosen by the type extra "0"
 * to "3", and each category has its own header text and server URL. onRefresh and onLoadMore set
 * page and call doQuery. doQuery posts the page with a fixed size of 10 and has
 * JsonParse.logisticsDetail parse the reply into the shared list. Tapping a row acts by category:
 * categories 0 and 2 open a detail screen, category 1 maps the entry's message type to one of
 * several order screens, and category 3 only marks the entry read. Read flags are set on the
 * entries in place, and onStart redraws the rows to show them. Nothing is cached for offline use.
 */
package com.renbetix.stewardguide.activity;

import com.renbetix.stewardguide.notification.activity.CompanyNotificationDetailActivity;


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
import com.renbetix.stewardguide.adapter.NotionDetailAdapter;
import com.renbetix.stewardguide.bean.TOrderDelivVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 消息
 *
 */
public class NotionActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

	/**
	 * Category code from the intent. It must be present, because init calls equals on it.
	 */
	public String type;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ListView listview;
	private ImageView back;
	/**
	 * Entries shown by the adapter. onItemClick reads them by position and flips their read flag
	 * in place.
	 */
	private List<TOrderDelivVO> list = new ArrayList<TOrderDelivVO>();
	private TextView titleName;
	private String url;
	private NotionDetailAdapter adapter;

	public String[] title = new String[] { "待给优惠", "待付款", "待发货", "", "", "", "待评价", "已完成" };
	/* 分页 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notion_old);
		MyApplication.activityTaskManager.putActivity("NotionActivity", this);
		init();
		setAdapter();
		setListener();
		// Turned on after listeners are attached, so any refresh event it leads to reaches
		// onRefresh.
		swipeToLoadLayout.setRefreshing(true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Redraws the rows on every start, for example after coming back from a detail screen, so
		// entries marked read in onItemClick show their new state.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	private void init() {
		type = getIntent().getStringExtra("type");
		back = (ImageView) findViewById(R.id.back);
		titleName = (TextView) findViewById(R.id.title);
		// The category chooses both the header text and the request URL. A type outside "0" to "3"
		// leaves url unset and the header unchanged.
		if (type.equals("0")) {
			titleName.setText("公司通知");
			url = "http://app-server.example:8889/tMsgOrderController.do?viewStoreMsg";
		} else if (type.equals("1")) {
			titleName.setText("订单状态");
			url = "http://app-server.example:8889/tMsgOrderController.do?viewMsgOrder";
		} else if (type.equals("2")) {
			titleName.setText("物流助手");
			url = "http://app-server.example:8889/tMsgOrderController.do?viewDevil";
		} else if (type.equals("3")) {
			titleName.setText("新的朋友");
			url = "http://app-server.example:8889/tMsgOrderController.do?viewFriend";
		}
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		listview = (ListView) findViewById(R.id.swipe_target);
	}

	private void setAdapter() {
		adapter = new NotionDetailAdapter(this, list);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		back.setOnClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TOrderDelivVO vo = list.get(position);
				switch (type) {
				case "0":
					Intent intent = new Intent(NotionActivity.this, CompanyNotificationDetailActivity.class);
					intent.putExtra("content", vo.getNotice_content());
					intent.putExtra("title", vo.getNotice_title());
					// The timestamp is passed as a string by joining it with an empty string.
					intent.putExtra("addtime", vo.getAddTimestamp() + "");
					intent.putExtra("id", vo.getNoticeId());
					// The entry is marked read locally before opening the detail screen. The
					// change shows when onStart redraws the list.
					vo.setIsRead("Y");
					startActivity(intent, NotionActivity.this);
					break;
				case "1":
					// Only entries with a non-empty message type are routed or marked read.
					if (!Utility.isEmpty(vo)) {
						if (!Utility.isEmpty(vo.getMsgType())) {
							String msgType = vo.getMsgType();
							// map the server message type to the detail screen to open
							switch (msgType) {
							case "0":
								msgType = "0";
								break;
							case "1":
								msgType = "2";
								break;
							case "2":
								msgType = "3";
								break;
							case "4":
								msgType = "1";
								break;
							case "6":
								msgType = "6";
								break;
							case "7":
								msgType = "4";
								break;
							case "8":
								msgType = "5";
								break;
							case "9":
								msgType = "7";
								break;
							default:
								// Codes not listed above become -1, which matches no case in the
								// next switch. Nothing opens, but the entry is still marked read.
								msgType = "-1";
								break;
							}
							// For example, server type 7 maps to 4 and opens
							// StayPaymentDetailsActivity with the original 7 as order_statu.
							// Server type 9 maps to 7 and opens ReplaceBuyOrderDetailActivity.
							switch (Integer.parseInt(msgType)) {
							case 2:
							case 3:
							case 4:
							case 5:
								if (!Utility.isEmpty(vo)) {
									Intent intents = new Intent(NotionActivity.this, StayPaymentDetailsActivity.class);
									intents.putExtra("order_statu", vo.getMsgType());
									intents.putExtra("orderId", vo.getOrderId());
									startActivity(intents, NotionActivity.this);
								}
								break;
							case 7:
								if (!Utility.isEmpty(vo)) {
									Intent intents = new Intent(NotionActivity.this, ReplaceBuyOrderDetailActivity.class);
									intents.putExtra("orderId", vo.getOrderId());
									intents.putExtra("isRead", "Y");
									startActivity(intents, NotionActivity.this);
								}
								break;
							case 0:
								if (!Utility.isEmpty(vo)) {
									Intent intents = new Intent(NotionActivity.this, StayPrivilegeDetailsActivity.class);
									intents.putExtra("order_statu", vo.getMsgType());
									intents.putExtra("orderId", vo.getOrderId());
									startActivity(intents, NotionActivity.this);
								}
								break;
							case 1:
								if (!Utility.isEmpty(vo)) {
									Intent intents = new Intent(NotionActivity.this, RetreatMoneyDetailActivity.class);
									intents.putExtra("order_statu", vo.getMsgType());
									intents.putExtra("orderId", vo.getOrderId());
									startActivity(intents, NotionActivity.this);
								}
								break;
							}
							// Set after any screen is started. Even an unmatched type counts as
							// read.
							vo.setIsRead("Y");
						}
					}
					break;
				case "2":
					Intent intents = new Intent(NotionActivity.this, LogisticsInfoActivity.class);
					// Logistics entries always open the delivery screen as delivery type 1, along
					// with the carrier code, tracking number and name.
					intents.putExtra("deliveryType", "1");
					intents.putExtra("deliveryCode", vo.getDeliveryCode());
					intents.putExtra("deliveryNo", vo.getDeliveryNo());
					intents.putExtra("deliveryName", vo.getDeliveryName());
					intents.putExtra("isRead", "Y");
					vo.setIsRead("Y");
					startActivity(intents, NotionActivity.this);
					break;
				case "3":
					// New-friend entries open nothing. The row is redrawn right away so it shows
					// as read.
					vo.setIsRead("Y");
					adapter.notifyDataSetChanged();
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		default:
			break;
		}
	}

	private void doQuery() {
		RequestParams params = HttpUtils.getInstances(this);
		// The page size is fixed at 10 and sent with the current page number.
		params.put("pageSize", "10");
		params.put("curPage", page);
		// Posts through HttpUtils directly to the category URL chosen in init.
		HttpUtils.post(url, params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				if (200 == statusCode) {
					// A loginStaus of 204 shows the account-removed dialog, and the response is
					// still parsed after it.
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					if (swipeToLoadLayout.isRefreshing()) {
						list.clear();
						swipeToLoadLayout.setLoadMoreEnabled(true);
						if (footer != null) {
							listview.removeFooterView(footer);
						}
					}
					// Parses the response entries into list. The list view and the layout are
					// passed along as well.
					JsonParse.logisticsDetail(list, response, NotionActivity.this, listview, swipeToLoadLayout);
					// The adapter is notified only when the list holds at least one entry.
					if ((list != null) && (list.size() > 0)) {
						adapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// A failure stops the indicators and gives back a failed load-more page. Unlike the
				// news lists, no message is shown, and the list keeps its items.
				if (page > 1) page--;
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
			}
		});
	}

	@Override
	public void onLoadMore() {
		// Raised before the query. A failed query lowers it again, so a failed page 2 returns to
		// 1.
		page++;
		doQuery();
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page.
		page = 1;
		doQuery();
	}

}
