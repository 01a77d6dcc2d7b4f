/*
 * Shows one refund request's details (buyer contact, fare, refund amount, refund number, apply
 * time and a one-entry list) and lets the seller act on it. The DetailVO comes from the "data"
 * extra; when that is absent, an order-detail request loads it and its callback fills the views
 * through fullView. At status "4" the two action buttons open a confirm dialog that posts accept
 * or refuse through retreatMoney. At status "5" they open the buyer chat through urgePay or start
 * the return-shipping flow. That flow fetches carriers into mListType and shows an entry dialog
 * whose carrier field opens the spinner popup; onItemClick keeps the chosen carrier's code for the
 * submit handler.
 */
package com.renbetix.stewardguide.activity;


import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.views.SpinerPopWindow;
import com.renbetix.stewardguide.adapter.RetreatMoneyDetailAdapter;
import com.renbetix.stewardguide.adapter.SpinerAdapter;
import com.renbetix.stewardguide.adapter.SpinerAdapter.IOnItemSelectListener;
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

public class RetreatMoneyDetailActivity extends BaseActivity implements OnClickListener, IOnItemSelectListener {
	private ImageView back;
	/**
	 * logisticsCom is null until creatDialog inflates the shipping dialog; showSpinWindow and
	 * onItemClick are reached only from that dialog, so it is set by then.
	 */
	private TextView consignee01, phone, address, freight_money, all_order_money, refund_number, apply_time, copy1, copy,
			logisticsCom;
	/**
	 * The labels of custom and close_order come from MyApplication.order_state_button1 and
	 * order_state_button2, indexed by the numeric order_statu, and their click actions also switch
	 * on order_statu.
	 */
	private TextView custom, close_order;
	private ListViewForScrollView listview;
	/**
	 * order_statu is compared as a string ("4", "5") in onClick and urgePay, and parsed to an int
	 * to index the label arrays in fullView.
	 */
	public String order_statu;
	/**
	 * Holds the refund entry shown by RetreatMoneyDetailAdapter; fullView appends bean here, and
	 * retreatMoney acts on a server result only while this list is non-empty.
	 */
	private List<DetailVO> list = new ArrayList<DetailVO>();
	private RetreatMoneyDetailAdapter adapter;
	public DetailVO bean;
	private EditText logisticsNum;
	/**
	 * The same list object is handed to the SpinerAdapter in creatSpinerPopWindow; logisticCam
	 * refills it in place and onItemClick indexes into it.
	 */
	private List<BaseDeliveryVO> mListType = new ArrayList<BaseDeliveryVO>();
	private SpinerPopWindow mSpinerPopWindow;
	private SpinerAdapter mAdapter;
	/**
	 * deliveryCode stays null until a carrier is picked in the popup, and is then sent with the
	 * typed tracking number on submit.
	 */
	private String deliveryCode, orderId;
	private RelativeLayout rl_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retreat_money_detail);
		MyApplication.activityTaskManager.putActivity("RetreatMoneyDetailActivity", this);
		// init must run before setListener because the listeners attach to the views that init
		// looks up; with no "data" extra, the views are filled later, when the detail request
		// returns.
		init();
		setListener();
		creatSpinerPopWindow();
	}

	private void init() {
		bean = (DetailVO) getIntent().getSerializableExtra("data");
		order_statu = getIntent().getStringExtra("order_statu");
		orderId = getIntent().getStringExtra("orderId");
		back = (ImageView) findViewById(R.id.back);
		consignee01 = (TextView) findViewById(R.id.consignee01);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		freight_money = (TextView) findViewById(R.id.freight_money);
		all_order_money = (TextView) findViewById(R.id.all_order_money);
		refund_number = (TextView) findViewById(R.id.refund_number);
		apply_time = (TextView) findViewById(R.id.apply_time);
		copy1 = (TextView) findViewById(R.id.copy1);
		copy = (TextView) findViewById(R.id.copy);
		custom = (TextView) findViewById(R.id.custom);
		close_order = (TextView) findViewById(R.id.close_order);
		listview = (ListViewForScrollView) findViewById(R.id.listview);
		rl_button = (RelativeLayout) findViewById(R.id.rl_button);
		// With no DetailVO in the intent the screen starts empty, and orderDetail loads the data
		// using orderId and order_statu from the same intent.
		if (!Utility.isEmpty(bean)) {
			fullView();
		} else {
			orderDetail();// 通过接口请求数据
		}
	}

	/**
	 * 为所有控件赋值
	 */
	public void fullView() {
		if (bean != null) {
			list.add(bean);
			custom.setText(MyApplication.order_state_button1[Integer.parseInt(order_statu)]);
			close_order.setText(MyApplication.order_state_button2[Integer.parseInt(order_statu)]);
			consignee01.setText("收货人：" + bean.getReciverName());
			phone.setText(bean.getReciverPhone());
			address.setText(bean.getReciverAddress());
			freight_money.setText("¥" + bean.getFare());
			all_order_money.setText("¥" + bean.getRefundAmount());
			refund_number.setText("退款编号：" + bean.getRefundNo());
			apply_time.setText("申请时间：" + bean.getAddTime());
			// Button-row visibility with an orderId: source "1" shows the row only when seller
			// status is also "1", any other source hides it, and an empty source shows it. Without
			// an orderId: source "1" shows it, another source hides it, and an empty source keeps
			// the layout's own setting. For example, orderId set, source "1" and seller status "2"
			// gives GONE.
			if (!Utility.isEmpty(orderId)) {
				if (!Utility.isEmpty(bean.getRefundSource())) {
					if (bean.getRefundSource().equals("1")) {
						if(bean.getSellerStatus().equals("1")){
							rl_button.setVisibility(View.VISIBLE);
						}else{
							rl_button.setVisibility(View.GONE);
						}						
					} else {
						rl_button.setVisibility(View.GONE);
					}
				} else {
					// 退款来源为空时默认显示按钮
					rl_button.setVisibility(View.VISIBLE);
				}
			} else {
				if (!Utility.isEmpty(bean.getRefundSource())) {

					if (bean.getRefundSource().equals("1")) {
						rl_button.setVisibility(View.VISIBLE);
					} else {
						rl_button.setVisibility(View.GONE);
					}
				}
			}
		}

		// Runs even when bean is null, building a fresh adapter over whatever list currently
		// holds.
		setAdapter();
	}

	private void setAdapter() {
		adapter = new RetreatMoneyDetailAdapter(RetreatMoneyDetailActivity.this, list);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		back.setOnClickListener(this);
		custom.setOnClickListener(this);
		close_order.setOnClickListener(this);
		copy1.setOnClickListener(this);
		copy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			closeActivity();
			break;
		case R.id.custom:
			// At status "4" the left button refuses (flag "0") and the right one agrees (flag
			// "1"), both behind a confirmation dialog. At status "5" the left button opens the
			// buyer chat and the right one handles return shipping.
			switch (order_statu) {
			case "4":
				showdDialog("亲，请确认是否拒绝退款？", bean.getId(), "0");
				break;
			case "5":
				urgePay();
				break;
			default:
				break;
			}
			break;
		case R.id.close_order:
			switch (order_statu) {
			case "4":
				showdDialog("亲，请确认是否同意退款？", bean.getId(), "1");
				break;
			case "5":
				// With no tracking number yet, the carrier list is fetched and the entry dialog
				// shown; otherwise the stored delivery fields go straight to
				// LogisticsInfoActivity.
				if (Utility.isEmpty(bean.getDeliveryNo())) {
					logisticCam();
				} else {
					Intent intent = new Intent(this, LogisticsInfoActivity.class);
					intent.putExtra("deliveryType", bean.getDeliveryType());
					intent.putExtra("deliveryCode", bean.getDeliveryCode());
					intent.putExtra("deliveryNo", bean.getDeliveryNo());
					intent.putExtra("deliveryName", bean.getDeliveryName());
					startActivity(intent, this);
				}
				break;
			default:
				break;
			}
			break;
		case R.id.copy1:
			ClipboardManager cm1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies the displayed text, so the consignee line keeps the label prefix that
			// fullView added.
			cm1.setText(consignee01.getText().toString().trim() + "\n联系方式:" + phone.getText().toString().trim()
					+ "\n收货地址:" + address.getText().toString().trim());
			showToast("复制地址成功");
			break;
		case R.id.copy:
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(bean.getRefundNo());
			showToast("复制退款编号成功");
			break;
		default:
			break;
		}
	}

	/**
	 * 弹框确认是否处理退款
	 */
	public void showdDialog(String text, String detailId, String flag) {
		// The dialog's only wired button sends the refund decision and then dismisses the dialog.
		View view = LayoutInflater.from(RetreatMoneyDetailActivity.this).inflate(R.layout.dialog_generals_old, null);
		final Dialog dialogs = new AlertDialog.Builder(RetreatMoneyDetailActivity.this).create();
		dialogs.show();
		// The custom view is set after show() because AlertDialog installs its own layout when
		// first shown, which would replace a view set earlier.
		dialogs.getWindow().setContentView(view);
		TextView camera = (TextView) view.findViewById(R.id.dialog_center_btn);
		TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
		dialog_message.setText(text);
		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				retreatMoney(detailId, flag);
				dialogs.dismiss();
			}
		});
	}

	// 订单详情
	public void orderDetail() {
		// Progress is shown here and closed in both the success and failure callbacks.
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("orderId", orderId);
		params.put("orderStatus", order_statu);
		params.put("isRead", "Y");
		onPost("http://api.shop-backend.example:8889/tOrderInfoController.do?getOrderInfoByOrderId", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// An account-removed status shows a dialog but does not stop the rest of the
					// handling.
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();// 账号被移除
					}
					// A parsed DetailVO fills the screen through fullView; a null parse leaves the
					// screen empty with no message.
					bean = JsonParse.refundDetail(response);
					if (bean != null) {
						fullView();
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}

		});
	}

	// 处理退货单请求
	private void retreatMoney(String detailId, final String flag) {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("detailId", detailId);
		params.put("flag", flag);
		onPost("http://api.shop-backend.example:8889/tOrderInfoController.do?processRefund", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();// 账号被移除
					}
					// Result "1" means the decision was applied. After a refusal (flag "0") the
					// buyer chat opens via urgePay, which also closes this screen while
					// order_statu is "4"; after an agreement the screen closes at once. Any other
					// result leaves the screen open with no message.
					if (list != null && list.size() > 0) {
						String result = response.optString("result");
						if (!Utility.isEmpty(result) && result.equals("1")) {
							if (flag.equals("0")) {// 拒绝退款
								urgePay();
							} else {
								closeActivity();
							}
						}
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	// 获取物流公司
	public void logisticCam() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		onPost("http://api.shop-backend.example:8889/postOrderController.do?listBaseDelivery", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();// 账号被移除
					}
					// The list is cleared and refilled rather than replaced, so the object given
					// to the spinner adapter stays the one in use; the entry dialog opens only
					// when at least one carrier came back.
					mListType.clear();
					mListType.addAll(JsonParse.logisticsCam(response));
					if (mListType != null && mListType.size() > 0) {
						creatDialog();
					}
				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	// 联系买家（打开聊天窗口）
	public void urgePay() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		// The chat partner is identified by the buyer's user id from bean.
		params.put("otheruserid", bean.getUserId());// 买家的业主编号
		onPost("http://api.shop-backend.example:8889/tPersonController.do?getIMWindow", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();// 账号被移除
					}
					String result = response.optString("result");
					if (!Utility.isEmpty(result)) {
						// On "1", ChatActivity opens only when the parsed person has an IM user
						// name, but the close at status "4" runs even if no chat opened. On "0",
						// the server's msg is shown as a toast.
						switch (result) {
						case "1":
							FixedPersonVO vo = JsonParse.getClienInfo(response);
							if (vo != null && !Utility.isEmpty(vo.getImUserName())) {
								Intent intent = new Intent(RetreatMoneyDetailActivity.this, ChatActivity.class);
								intent.putExtra("FixedPersonVO", vo);
								startActivity(intent, RetreatMoneyDetailActivity.this);
							}
						if (order_statu.equals("4")) {
							closeActivity();
						}
							break;
						case "0":
							showToast(response.optString("msg"));
							break;
						default:
							break;
						}
					}

				} else {
					showToast(getResources().getString(R.string.network));
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				closeProgress();
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	/**
	 * 创建下拉显示
	 */
	private void creatSpinerPopWindow() {
		// Created once in onCreate over the still-empty mListType, before any carrier list has
		// been fetched.
		mAdapter = new SpinerAdapter(this, mListType);
		mAdapter.refreshData(mListType, 0);
		mSpinerPopWindow = new SpinerPopWindow(this);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
	}

	/**
	 * 显示下拉
	 */
	private void showSpinWindow() {
		// The popup takes the carrier field's width and drops down directly below it.
		mSpinerPopWindow.setWidth(logisticsCom.getWidth());
		mSpinerPopWindow.showAsDropDown(logisticsCom);
	}

	// 填写退货物流信息的弹框
	public void creatDialog() {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_logistics_old, null);
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.show();
		dialog.getWindow().setContentView(layout);
		// These fields are reassigned on every creatDialog call, so they always refer to the most
		// recently opened dialog.
		logisticsCom = (TextView) layout.findViewById(R.id.logisticsCom);
		logisticsNum = (EditText) layout.findViewById(R.id.logisticsNum);
		TextView submit = (TextView) layout.findViewById(R.id.submit);
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String mlogisticsNum = logisticsNum.getText().toString().trim();
				String mlogisticsCom = logisticsCom.getText().toString().trim();
				// The carrier is checked before the number, so a single tap shows at most one
				// toast.
				if (Utility.isEmpty(mlogisticsCom)) {
					showToast("请选择物流公司");
				} else if (Utility.isEmpty(mlogisticsNum)) {
					showToast("请输入退货物流单号");
				} else {
					dialog.dismiss();
					Intent intent = new Intent(RetreatMoneyDetailActivity.this, LogisticsInfoActivity.class);
					intent.putExtra("deliveryType", "1");
					intent.putExtra("deliveryCode", deliveryCode);
					intent.putExtra("deliveryNo", mlogisticsNum);
					intent.putExtra("deliveryName", mlogisticsCom);
					intent.putExtra("returnFlag", "returnFlag");
					intent.putExtra("id", bean.getId());
					// Writing the delivery fields back into bean means the next tap on the right
					// button at status "5" finds a tracking number and opens LogisticsInfoActivity
					// directly instead of asking again.
					bean.setDeliveryNo(mlogisticsNum);
					bean.setDeliveryCode(deliveryCode);
					bean.setDeliveryName(mlogisticsCom);
					bean.setDeliveryType("1");
					startActivity(intent, RetreatMoneyDetailActivity.this);
				}
			}
		});

		logisticsCom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSpinWindow();
			}
		});
	}

	@Override
	public void onItemClick(int pos) {
		// The bounds check ignores positions outside mListType (for example pos 3 with three
		// carriers), which leaves any earlier choice in place.
		if (pos >= 0 && pos < mListType.size()) {
			BaseDeliveryVO vo = mListType.get(pos);
			logisticsCom.setText(vo.getDeliveryName());
			deliveryCode = vo.getDeliveryCode();
		}
	}

}
