/*
 * Loads and shows the detail of one replace-buy order. The order id comes from the intent, or from
 * the stored "orderId" preference if the intent has none, and is posted with the isRead flag to
 * the order-info endpoint. The JSON reply is parsed into an OrderInfoVO, which fills the receiver,
 * amount, number and time views and supplies the item rows for a StayPrivilegeAdapter. Views must
 * be bound before the request is sent, because the reply callback writes to them. Two copy buttons
 * put either the order number or the receiver block on the clipboard.
 */
package com.renbetix.stewardguide.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.adapter.StayPrivilegeAdapter;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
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
import org.json.JSONArray;
import org.json.JSONObject;

public class ReplaceBuyOrderDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Backs the item list. The reply callback appends to it and nothing here clears it, so each
	 * successful load adds its items after any already present.
	 */
	private List<DetailVO> list = new ArrayList<DetailVO>();
	private TextView message, freight_money, all_order_money, order_number,
			alipay_number, create_time, payment_time, refund_number,
			apply_time, refund_money, copy, copy1, copy2 , close_order,consignee01,time_or_number;
	private ImageView back;
	private String orderId;
	private StayPrivilegeAdapter adapter;
	private ListViewForScrollView listview;
	private RelativeLayout rl07;
	private OrderInfoVO vo;
	private TextView phone, address;
	/**
	 * Sent as-is in the request and may be null when the intent lacks the extra.
	 */
	private String isRead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replace_buy_order_detail);
		MyApplication.activityTaskManager.putActivity(
				"ReplaceBuyOrderDetailActivity", this);
		// init must run first: replaceOrder reads orderId and isRead, and its callback writes into
		// the views bound here.
		init();
		replaceOrder();
		// The adapter is attached while the list is still empty; the item rows appear once the
		// reply callback adds them and sets a fresh adapter.
		setAdapter();
		setListener();
	}

	private void init() {
		orderId = getIntent().getStringExtra("orderId");
		isRead = getIntent().getStringExtra("isRead");
		// getStringExtra returns null when the extra is absent, so only a missing extra falls back
		// to the stored id, whose default is "".
		if (orderId == null) {
			orderId = PreferenceUtils.getPrefString(this, "orderId", "");
		}
		back = (ImageView) findViewById(R.id.back);
		consignee01 = (TextView) findViewById(R.id.consignee01);
		time_or_number = (TextView) findViewById(R.id.time_or_number);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		message = (TextView) findViewById(R.id.message);
		freight_money = (TextView) findViewById(R.id.freight_money);
		all_order_money = (TextView) findViewById(R.id.all_order_money);
		order_number = (TextView) findViewById(R.id.order_number);
		alipay_number = (TextView) findViewById(R.id.alipay_number);
		create_time = (TextView) findViewById(R.id.create_time);
		payment_time = (TextView) findViewById(R.id.payment_time);

		rl07 = (RelativeLayout) findViewById(R.id.rl07);
		refund_number = (TextView) findViewById(R.id.refund_number);

		apply_time = (TextView) findViewById(R.id.apply_time);
		refund_money = (TextView) findViewById(R.id.refund_money);

		copy1 = (TextView) findViewById(R.id.copy1);
		copy = (TextView) findViewById(R.id.copy);
		copy2 = (TextView) findViewById(R.id.copy2);
		listview = (ListViewForScrollView) findViewById(R.id.listview);
	}

	private void setListener() {
		back.setOnClickListener(this);
		copy.setOnClickListener(this);
		copy1.setOnClickListener(this);
	}

	private void setAdapter() {
		adapter = new StayPrivilegeAdapter(this, list,
				R.layout.item_privilege_listview);
		listview.setAdapter(adapter);
	}

	/**
	 * Does nothing until a reply has been parsed into vo.
	 */
	public void fillView() {
		if (vo != null) {
			// An empty message leaves whatever text the layout already shows.
			if (!Utility.isEmpty(vo.getOrderMessage())) {
				message.setText(vo.getOrderMessage());
			}
			consignee01.setText("收货人："+vo.getReciverName());
			phone.setText( vo.getReciverPhone());
			address.setText(vo.getReciverProvince()+" "+vo.getReciverCity()+" "+vo.getReciverRegion()+" "+
			vo.getReciverDetailInfo());
			freight_money.setText("¥"+vo.getFareAmount());
			all_order_money.setText("¥"+vo.getOrderAmount());
			order_number.setText("订单编号："+vo.getOrderNo());
			create_time.setText("创建时间："+vo.getOrderTime());
			// The payment number and payment time are hidden when empty, so an unpaid order shows
			// neither line.
			if(!Utility.isEmpty(vo.getPayNo())){
				alipay_number.setText("交易号："+vo.getPayNo());
				alipay_number.setVisibility(View.VISIBLE);
			}else{
				alipay_number.setVisibility(View.GONE);
			}
			
			if(!Utility.isEmpty(vo.getPayTime())){
				payment_time.setText("付款时间："+vo.getPayTime());
				payment_time.setVisibility(View.VISIBLE);
			}else{
				payment_time.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;

		case R.id.copy:
			// the order may not have loaded yet
			if (vo != null) {
				ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(vo.getOrderNo());
				showToast("复制订单号成功");
			}
			break;
		case R.id.copy1:
			ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the text on screen, not vo. consignee01 already carries its "收货人：" label, so
			// the result reads, for example, "收货人：X", then "联系方式:" plus the phone, then "收货地址:"
			// plus the address, one per line.
			cmb1.setText(consignee01.getText().toString().trim()+"\n"+"联系方式:"+phone.getText().toString().trim()+"\n"+"收货地址:"+
			address.getText().toString().trim());
			showToast("复制地址成功");
			break;

		default:
			break;
		}
	}

	/**
	 * 获取替买单详情数据
	 */
	public void replaceOrder() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("orderId", orderId);
		params.put("isRead", isRead);
		onPost("http://api.example:8889/tOrderInfoController.do?getOrderInfoByOrderId",
				params, new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						closeProgress();
						// A 200 with a null body is treated the same as a network error.
						if (statusCode == 200 && response != null) {
							String loginStaus = response.optString("loginStaus");
							// Status "204" opens the account-removed dialog, but parsing and
							// filling still go ahead afterwards.
							if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
								showAccountRemovedDialog();
							}
							vo = JsonParse.replaceBuyOrder(response);
							if (vo != null) {
								fillView();
								list.addAll(vo.getVoList());
								if (list != null && list.size() > 0) {
									// Builds a new adapter around the same list rather than
									// notifying the old one, so the ListView redraws with the
									// added rows.
									setAdapter();
								}
							}
						} else {
							showToast(getResources().getString(R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						closeProgress();
						showToast(getResources().getString(R.string.network));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						// Sends JSON-array failures to the string overload, so every failure path
						// closes the progress dialog and shows the network toast once.
						onFailure(statusCode, headers, (String) null, throwable);
					}
				});
	}
}
