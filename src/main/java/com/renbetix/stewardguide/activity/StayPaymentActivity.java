/*
 * Shows a paged list of after-sale orders for the status passed in the "order_status" extra,
 * loading five orders per request with pull-to-refresh and load-more. Refresh resets page to 1 and
 * reloads, load-more advances page, and both go through favorable, which fills the shared list
 * that adapter1 displays. A second flow gets the logistics companies into mListType, opens a
 * dialog to enter a return shipment, and uses the spinner selection, through onItemClick, to set
 * deliveryCode for the submit step. logisticCam and urgePay are public and are not called inside
 * this class.
 */
package com.renbetix.stewardguide.activity;


import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ClearEditText;
import com.renbetix.stewardguide.views.SpinerPopWindow;
import com.renbetix.stewardguide.adapter.RetreatMoneyAdapter1;
import com.renbetix.stewardguide.adapter.SpinerAdapter;
import com.renbetix.stewardguide.order.entity.BaseDeliveryVO;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.FixedPersonVO;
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
 * 售后订单列表
 */
public class StayPaymentActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener, SpinerAdapter.IOnItemSelectListener {
	/**
	 * list is the adapter's backing list, so it is cleared and refilled in place rather than
	 * replaced; adapter1 keeps this same reference.
	 */
	public List<DetailVO> list = new ArrayList<DetailVO>();
	private RetreatMoneyAdapter1 adapter1;
	private ListView listView;
	private SwipeToLoadLayout swipeToLoadLayout;
	private ImageView back;
	/**
	 * page starts at 1, is reset by refresh, raised by load-more and lowered again when a request
	 * fails.
	 */
	private int page=1;
	/**
	 * The raw string is sent as the "position" parameter and passed to the detail screen under the
	 * key "order_statu".
	 */
	public String order_statu;
	private TextView title_text;
	private TextView logisticsCom;
	private ClearEditText logisticsNum;
	private List<BaseDeliveryVO> mListType = new ArrayList<BaseDeliveryVO>();
	private SpinerAdapter mAdapter;
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * deliveryCode stays null until a spinner item is chosen; submit passes whatever value it
	 * holds.
	 */
	private String deliveryCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stay_payment);
		setTitleColor();
		MyApplication.activityTaskManager.putActivity("StayPaymentActivity", this);
		init();
		setAdapter();
		setListener();
		// The popup is built once and bound to mListType, which is filled later by logisticCam.
		creatSpinerPopWindow();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Setting the refreshing state starts the load through onRefresh, so the list reloads from
		// page 1 every time the screen comes back to the front.
		swipeToLoadLayout.setRefreshing(true);
	}

	private void init() {
		order_statu=getIntent().getStringExtra("order_status");
		back=(ImageView)findViewById(R.id.back);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		listView = (ListView) findViewById(R.id.swipe_target);
		title_text=(TextView)findViewById(R.id.title_text);
		// order_statu must parse as an int and be a valid index into order_state_text; a missing
		// extra or a value out of range throws here during onCreate.
		title_text.setText(MyApplication.order_state_text[Integer.parseInt(order_statu)]);
	}

	private void setListener() {
		back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.back:
				closeActivity();
				break;
		}

	}

	/**
	 * 配置适配器
	 */
	private void setAdapter() {
		adapter1 = new RetreatMoneyAdapter1(this, list	);
		listView.setAdapter(adapter1);
	}


	/**
	 * 点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent= new Intent(this,RetreatMoneyDetailActivity.class);
		// The chosen DetailVO goes to the detail screen as an extra, together with the status
		// string.
		intent.putExtra("data",list.get(position));
		intent.putExtra("order_statu",order_statu);
		startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		page++;
		favorable();
	}

	@Override
	public void onRefresh() {
		page=1;
		favorable();
	}

	private void favorable() {
		RequestParams params=HttpUtils.getInstances(this);
		params.put("position",order_statu);
		params.put("curPage",page);
		// Each request asks for five orders; curPage is the current page counter.
		params.put("pageSize","5");
		onPost("http://api.shop.example:8889/tOrderInfoController.do?listRefundReturnOrder", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)) {
						if (loginStaus.equals("204")) {
							// After the dialog is shown, handling still goes on and the response
							// is parsed.
							showAccountRemovedDialog();
						}
					}
					if (swipeToLoadLayout.isRefreshing()) {
						swipeToLoadLayout.setLoadMoreEnabled(true);
						list.clear();
						if (footer != null) {
							listView.removeFooterView(footer);
						}
					}
					// getFavorable adds the parsed orders to list and also receives the list view
					// and the swipe layout.
					JsonParse.getFavorable(list,response,StayPaymentActivity.this,listView,swipeToLoadLayout);
					if (list == null || list.size() < 0) {
						return;
					}else {
						adapter1.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				// When a request fails, page goes back one step so the next load-more asks for the
				// same page again; page never drops below 1 here.
				if (page > 1) page--;
				swipeToLoadLayout.setRefreshing(false);
				swipeToLoadLayout.setLoadingMore(false);
				showToast(getResources().getString(
						R.string.network));
			}
		});
	}
	/**
	 * 物流公司
	 */
	public void logisticCam(final DetailVO vo){
		// The progress indicator shown here is closed in both the success and failure callbacks.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://api.shop.example:8889/postOrderController.do?listBaseDelivery", params,
				new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						super.onSuccess(statusCode, headers,response);
						closeProgress();
						if (statusCode == 200 && response!=null) {
							String loginStaus = response.optString("loginStaus");
							if (!TextUtils.isEmpty(loginStaus)) {
								if (loginStaus.equals("204")) {
									showAccountRemovedDialog();
								}
							}
							// mListType is cleared and refilled in place because mAdapter holds
							// this same list instance.
							mListType.clear();
							mListType.addAll(JsonParse.logisticsCam(response));
							// The dialog opens only when at least one company came back; with an
							// empty result nothing is shown.
							if (mListType!=null && mListType.size()>0){
								creatDialog(vo);
							}

						}else {
							showToast(getResources().getString(
									R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						closeProgress();
						showToast(getResources().getString(
								R.string.network));
					}
				});
	}

	/**
	 * 立即催付
	 */
	public void urgePay(final String userid){
		showProgress();
		RequestParams params=HttpUtils.getInstances(this);
		// The server is asked for the chat window of this user id.
		params.put("otheruserid",userid);
		onPost("http://api.shop.example:8889/tPersonController.do?getIMWindow",params,new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode==200 && response!=null){
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus)) {
						if (loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
					}
					String result=response.optString("result");
					if(!Utility.isEmpty(result)){
						// A result of "0" shows the server's msg; "1" opens the chat only when the
						// parsed person has a non-empty IM user name; any other result is ignored.
						switch (result){
							case "0":
								showToast(response.optString("msg"));
								break;
							case "1":
								FixedPersonVO vo =JsonParse.getClienInfo(response);
								if (vo!=null && !Utility.isEmpty(vo.getImUserName())){
									Intent intent = new Intent(StayPaymentActivity.this, ChatActivity.class);
									intent.putExtra("FixedPersonVO", vo);
									startActivity(intent,StayPaymentActivity.this);
								}
								break;
						}
					}
				}else {
					showToast(getResources().getString(
							R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(
						R.string.network));
			}
		});
	}

	/**
	 * 初始化
	 */
	private void creatSpinerPopWindow() {
		mAdapter = new SpinerAdapter(this,mListType);
		// At creation mListType is still empty, so the adapter starts with no rows and index 0.
		mAdapter.refreshData(mListType, 0);
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	/**
	 * 显示pop
	 */
	private void showSpinWindow() {
		// The popup is sized to the company field; creatDialog must have assigned logisticsCom
		// before this runs.
		mSpinerPopWindow.setWidth(logisticsCom.getWidth());
		mSpinerPopWindow.showAsDropDown(logisticsCom);
	}

	/**
	 * 填写物流信息弹窗
	 */
	public void creatDialog(final DetailVO vo){
		// Each call inflates a new view and points the logisticsCom and logisticsNum fields at
		// this latest dialog.
		RelativeLayout view=(RelativeLayout)LayoutInflater.from(this).inflate(R.layout.dialog_logistics_old, null);
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		dialog.getWindow().setContentView(view);
		logisticsCom=(TextView)view.findViewById(R.id.logisticsCom);
		logisticsNum=(ClearEditText)view.findViewById(R.id.logisticsNum);

		TextView submit=(TextView)view.findViewById(R.id.submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mlogisticsNum=logisticsNum.getText().toString().trim();
				String mlogisticsCom=logisticsCom.getText().toString().trim();
				// The company is checked before the tracking number, and the dialog stays open
				// after either warning.
				if (Utility.isEmpty(mlogisticsCom)){
					showToast("请选择物流公司");
				}else if (Utility.isEmpty(mlogisticsNum)){
					showToast("请输入退货物流单号");
				}else {
					dialog.dismiss();
					Intent intent=new Intent(StayPaymentActivity.this,LogisticsInfoActivity.class);
					// These extras describe the return shipment; returnFlag is sent with its own
					// name as the value, and id identifies the order that was passed in.
					intent.putExtra("deliveryType","1");
					intent.putExtra("deliveryCode",deliveryCode);
					intent.putExtra("deliveryNo",mlogisticsNum);
					intent.putExtra("deliveryName",mlogisticsCom);
					intent.putExtra("returnFlag","returnFlag");
					intent.putExtra("id",vo.getId());
					startActivity(intent,StayPaymentActivity.this);
				}
			}
		});

		//选择物流公司
		logisticsCom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinWindow();
			}
		});

		//允许弹窗内输入框弹出软键盘
		logisticsNum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the field clears FLAG_ALT_FOCUSABLE_IM on the dialog window so the soft
				// keyboard can appear for it.
				dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			}
		});
	}

	@Override
	public void onItemClick(int pos) {
		// Positions outside mListType, such as -1 or an old index after the list was refilled with
		// fewer items, are ignored.
		if (pos >= 0 && pos < mListType.size()) {
			BaseDeliveryVO vo=mListType.get(pos);
			logisticsCom.setText(vo.getDeliveryName());
			deliveryCode=vo.getDeliveryCode();


		}
	}
}
