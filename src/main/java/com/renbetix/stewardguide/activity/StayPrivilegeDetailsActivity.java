/*
 * Shows one pending order and lets the user change its delivery address, add gift items, choose a
 * spec for each gift and send the result to the server. init either renders the order passed in
 * the intent or fetches it with orderDetail; then three adapters are bound: one to the ordered
 * items and two to the same giftList. Gifts arrive either through SaveList in onStart or as a list
 * in onActivityResult, and the tag flag decides which gift list is shown and refreshed. Choosing a
 * spec runs getStandard, then attribute (the dialog), then Click and queryCommoditySum, then
 * mergeList and calculateAllPrice, all sharing the spec fields below. Confirming runs subList and
 * then submit.
 */
package com.renbetix.stewardguide.activity;


import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.views.FlowLayout;
import com.renbetix.stewardguide.views.ListViewForScrollView;
import com.renbetix.stewardguide.adapter.GiftCompileAdapter;
import com.renbetix.stewardguide.adapter.GiftCompileAdapter1;
import com.renbetix.stewardguide.adapter.StayPrivilegeDetailsAdapter;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.GoodsDetailVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.bean.SizeNumVO;
import com.renbetix.stewardguide.bean.TAddressEntity;
import com.renbetix.stewardguide.bean.TGoodsCartEntity;
import com.renbetix.stewardguide.bean.TSpecHeadersEntity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.utils.DialogUtils;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.utils.SaveList;
import com.renbetix.stewardguide.utils.StandardUtils;
import com.renbetix.stewardguide.utils.Urls;
import com.renbetix.stewardguide.system.utils.Utility;
import com.google.gson.Gson;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick handles the header and footer buttons by view
 * id.
 */
public class StayPrivilegeDetailsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView back, add;
	public TextView compile, modification, affirm_modification;
	private TextView consignee01, phone, address, message, discount_coupon, freight_money, all_order_money, order_number, alipay_number, create_time, copy;
	private ListViewForScrollView listview, gift_listview, gift_listview1;
	private StayPrivilegeDetailsAdapter adapter;
	/**
	 * The order being edited. calculateAllPrice and subList read its voList, and it stays null
	 * until orderDetail succeeds when no "data" extra was passed.
	 */
	public OrderInfoVO bean;
	private RelativeLayout button, rl03;
	private String orderId, order_statu;
	private GiftCompileAdapter rAdapter;
	private GiftCompileAdapter1 rAdapter1;
	/**
	 * Shared by both gift adapters. Items are appended by onStart and addList and removed by
	 * mergeList.
	 */
	private List<DetailVO> giftList = new ArrayList<>();
	/**
	 * Ordered items shown by listview, copied from bean.getVoList in init or in the orderDetail
	 * callback.
	 */
	private List<DetailVO> list = new ArrayList<DetailVO>();
	/**
	 * True while the editable list gift_listview1 is showing. setVisibility sets it, and onStart,
	 * addList and the compile button read it.
	 */
	private boolean tag = false;
	/**
	 * Spec options for headers one, two and three from the last getStandard. list2 and list3 are
	 * only reassigned when that header exists.
	 */
	List<SizeNumVO> list1, list2, list3;
	/**
	 * Maps header name to the chosen value. Its insertion order fixes the order of values in
	 * specInfo.
	 */
	private Map<String, String> standardMap;
	/**
	 * Stock from the last getStandard or queryCommoditySum response. The affirm button refuses any
	 * value that is not above zero.
	 */
	private BigDecimal sum;
	private TextView inventory;
	TSpecHeadersEntity vo;
	/**
	 * specId comes from the last stock query. specInfo is the comma-joined text built by
	 * pinJieText.
	 */
	private String specId, specInfo;
	/**
	 * Holds one entry per spec row shown in the dialog, so its size is the number of choices
	 * required.
	 */
	private List<Boolean> numList;
	/**
	 * tv shows the joined spec text. tv1 to tv3 hold the last chosen chip in each row so its style
	 * can be restored.
	 */
	private TextView tv, tv1, tv2, tv3;
	/**
	 * Mirrors the visibility of the bottom button area as set by fullView.
	 */
	public boolean enabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stay_privilege_details);
		ActivityTaskManager.putActivity("StayPrivilegeDetailsActivity", StayPrivilegeDetailsActivity.this);
		// init must run first because it fills list and bean before setAdapter wraps list.
		init();
		setGiftAdapter();
		setGiftAdapter1();
		setAdapter();
		setListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 添加选中的赠送商品。
		if (SaveList.getAddCommodity() != null) {
			// Consumes a single gift chosen on another screen. Clearing it at once stops it being
			// added again each time onStart runs.
			GoodsDetailVO gVo = SaveList.getAddCommodity();
			DetailVO vo = new DetailVO();
			vo.setGoodsId(gVo.getId());
			vo.setGoodsPic(gVo.getPicOne());
			vo.setPriceNow(gVo.getCurrentPrice());
			vo.setQuantity(BigDecimal.ONE);
			vo.setGoodsName(gVo.getGoodsName());
			vo.setFare(BigDecimal.ZERO);
			giftList.add(vo);
			SaveList.setAddCommodity(null);
			MyApplication.setFlag(false);
			compile.setVisibility(View.VISIBLE);
			// Refreshes whichever gift adapter is showing. The confirm button stays hidden in edit
			// mode.
			if (tag) {
				affirm_modification.setVisibility(View.GONE);
				rAdapter1.notifyDataSetChanged();
			} else {
				affirm_modification.setVisibility(View.VISIBLE);
				rAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 刷新地址 */
	private void upDataAddress(TAddressEntity entity) {
		// Copies the chosen address into the order and re-renders the three address views in the
		// same format fullView uses.
		bean.setReciverName(entity.getName());
		bean.setReciverProvince(entity.getProvinceId());
		bean.setReciverCity(entity.getCityId());
		bean.setReciverRegion(entity.getArea());
		bean.setReciverDetailInfo(entity.getAddress());
		bean.setPostCode(entity.getPost());
		bean.setReciverPhone(entity.getPhoneNo());
		consignee01.setText("收货人：" + bean.getReciverName());
		phone.setText(bean.getReciverPhone());
		address.setText(bean.getReciverProvince() + " " + bean.getReciverCity() + " " + bean.getReciverRegion() + " " + bean.getReciverDetailInfo());
	}

	/**
	 * Turns each cart entry into a gift row with quantity 1 and zero fare, then recomputes the
	 * total. For example, two gifts priced 10 and 5.5 add 15.50.
	 */
	private void addList(List<TGoodsCartEntity> list) {
		compile.setVisibility(View.VISIBLE);
		for (int i = 0; i < list.size(); i++) {
			DetailVO dVo = new DetailVO();
			TGoodsCartEntity cVo = list.get(i);
			dVo.setGoodsId(cVo.getGoodsId());
			dVo.setGoodsPic(cVo.getPicOne());
			dVo.setPriceNow(cVo.getCurrentPrice());
			dVo.setQuantity(BigDecimal.ONE);
			dVo.setGoodsName(cVo.getGoodsName());
			dVo.setFare(BigDecimal.ZERO);
			giftList.add(dVo);
		}
		compile.setVisibility(View.VISIBLE);
		if (tag) {
			affirm_modification.setVisibility(View.GONE);
			rAdapter1.notifyDataSetChanged();
		} else {
			affirm_modification.setVisibility(View.VISIBLE);
			rAdapter.notifyDataSetChanged();
		}
		calculateAllPrice();
	}

	private void init() {
		// Extras: "data" is the full order, while "orderId" and "order_statu" are used only when
		// that order has to be fetched.
		bean = (OrderInfoVO) getIntent().getSerializableExtra("data");
		orderId = getIntent().getStringExtra("orderId");
		order_statu = getIntent().getStringExtra("order_statu");
		back = (ImageView) findViewById(R.id.back);
		add = (ImageView) findViewById(R.id.add);
		consignee01 = (TextView) findViewById(R.id.consignee01);
		phone = (TextView) findViewById(R.id.phone);
		address = (TextView) findViewById(R.id.address);
		message = (TextView) findViewById(R.id.message);
		discount_coupon = (TextView) findViewById(R.id.discount_coupon);
		freight_money = (TextView) findViewById(R.id.freight_money);
		all_order_money = (TextView) findViewById(R.id.all_order_money);
		order_number = (TextView) findViewById(R.id.order_number);
		alipay_number = (TextView) findViewById(R.id.alipay_number);
		create_time = (TextView) findViewById(R.id.create_time);
		compile = (TextView) findViewById(R.id.compile);
		modification = (TextView) findViewById(R.id.modification);
		copy = (TextView) findViewById(R.id.copy);
		affirm_modification = (TextView) findViewById(R.id.affirm_modification);
		listview = (ListViewForScrollView) findViewById(R.id.listview);
		gift_listview = (ListViewForScrollView) findViewById(R.id.gift_listview);
		gift_listview1 = (ListViewForScrollView) findViewById(R.id.gift_listview1);
		button = (RelativeLayout) findViewById(R.id.button);
		rl03 = (RelativeLayout) findViewById(R.id.rl03);
		// With an order in hand it renders at once. Otherwise orderDetail renders later, when its
		// response arrives.
		if (bean != null) {
			fullView();
			list.addAll(bean.getVoList());
		} else {
			orderDetail();
		}
	}

	private void setListener() {
		add.setOnClickListener(this);
		compile.setOnClickListener(this);
		back.setOnClickListener(this);
		modification.setOnClickListener(this);
		affirm_modification.setOnClickListener(this);
		copy.setOnClickListener(this);
		gift_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping any read-only gift row enters edit mode, the same as pressing compile
				// when not editing.
				setVisibility("完成", true, View.GONE, View.VISIBLE, View.GONE);
				rAdapter1.notifyDataSetChanged();
			}
		});
	}

	/** 正常购买物品。 */
	private void setAdapter() {
		adapter = new StayPrivilegeDetailsAdapter(this, list);
		listview.setAdapter(adapter);
	}

	/** 编辑赠送 */
	private void setGiftAdapter() {
		rAdapter = new GiftCompileAdapter(this, giftList);
		gift_listview.setAdapter(rAdapter);
	}

	private void setGiftAdapter1() {
		// A second adapter over the same giftList. It starts hidden, and setVisibility swaps which
		// of the two lists shows.
		rAdapter1 = new GiftCompileAdapter1(this, giftList);
		gift_listview1.setAdapter(rAdapter1);
		gift_listview1.setVisibility(View.GONE);
	}

	/** 计算出总价。 */
	public void calculateAllPrice() {
		// Adds price times quantity plus fare for each ordered item, then price times quantity for
		// each gift (gifts add no fare), then subtracts the coupon. Example: one item at 12.50
		// with quantity 2, fare type "1" and fare 5 gives 30.00; a gift at 8 brings it to 38.00; a
		// coupon of 3 leaves 35.00, and the fare shown is 5.
		BigDecimal bdPrice = BigDecimal.ZERO;
		BigDecimal sfare = BigDecimal.ZERO;
		int i;
		for (i = 0; i < bean.getVoList().size(); i++) {
			DetailVO dvo = bean.getVoList().get(i);
			BigDecimal dFare;
			// 运费类型不为1时不计运费
			if (Utility.isEmpty(dvo.getGuideFareType()) || dvo.getGuideFareType().equals("1")) {
				if (dvo.getFare() == null) {
					dFare = BigDecimal.ZERO;
				} else {
					dFare = dvo.getFare();
				}
			} else {
				dFare = BigDecimal.ZERO;
			}
			sfare = sfare.add(dFare);
			// Each running sum is rounded half-up to two places, so rounding happens per row and
			// not once at the end.
			bdPrice = bdPrice.add(dvo.getPriceNow().multiply(dvo.getQuantity()).add(dFare)).setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		for (i = 0; i < giftList.size(); i++) {
			DetailVO dvo = giftList.get(i);
			bdPrice = bdPrice.add(dvo.getPriceNow().multiply(dvo.getQuantity())).setScale(2, BigDecimal.ROUND_HALF_UP);
		}
		if (!Utility.isEmpty(bean.getTicketPreferential())) {
			// The coupon is subtracted after the rounding, from the whole order.
			bdPrice = bdPrice.subtract(bean.getTicketPreferential());
		}
		// The computed totals are written back into the order as well as into the views.
		bean.setOrderAmount(bdPrice);
		bean.setFareAmount(sfare);
		if (!Utility.isEmpty(bean.getFareAmount())) {
			freight_money.setText("¥" + bean.getFareAmount());
		} else {
			freight_money.setText("¥" + 0);
		}
		all_order_money.setText("¥" + bean.getOrderAmount());
	}

	public void fullView() {
		if (bean != null) {
			// Replaces orderId with the order's own id, which submit then sends.
			orderId = bean.getId();
			consignee01.setText("收货人：" + bean.getReciverName());
			phone.setText(bean.getReciverPhone());
			address.setText(bean.getReciverProvince() + " " + bean.getReciverCity() + " " + bean.getReciverRegion() + " " + bean.getReciverDetailInfo());
			order_number.setText("订单编号：" + bean.getOrderNo());
			if (!Utility.isEmpty(bean.getPayNo())) {
				alipay_number.setText("交易号：" + bean.getPayNo());
				alipay_number.setVisibility(View.VISIBLE);
			} else {
				alipay_number.setVisibility(View.GONE);
			}
			// The coupon row only shows for a positive discount.
			if (!Utility.isEmpty(bean.getTicketPreferential()) && (bean.getTicketPreferential().compareTo(BigDecimal.ZERO) > 0)) {
				discount_coupon.setText("- ¥" + bean.getTicketPreferential());
				rl03.setVisibility(View.VISIBLE);
			} else {
				rl03.setVisibility(View.GONE);
			}
			create_time.setText("创建时间：" + bean.getOrderTime());
			if (!Utility.isEmpty(bean.getOrderMessage())) {
				message.setText(bean.getOrderMessage());
			}
			if (!Utility.isEmpty(bean.getFareAmount())) {
				freight_money.setText("¥" + bean.getFareAmount());
			} else {
				freight_money.setText("¥" + 0);
			}
			all_order_money.setText("¥" + bean.getOrderAmount());
			// Edit buttons appear only for status "1" orders where isFind and isGive are not both
			// "Y". With an empty orderId, the buttons and enabled are left unchanged.
			if (!Utility.isEmpty(orderId)) {
				if (bean.getOrderStatus().equals("1")) {
					if (bean.getIsFind().equals("Y") && bean.getIsGive().equals("Y")) {
						button.setVisibility(View.GONE);
						enabled = false;
					} else {
						button.setVisibility(View.VISIBLE);
						enabled = true;
					}
				} else {
					button.setVisibility(View.GONE);
					enabled = false;
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				closeActivity();
				break;
			case R.id.add:
				DialogUtils.commodityChooseDialog(this);
				break;
			case R.id.compile:
				// Toggles between edit mode ("完成": editable list shown, confirm hidden) and view
				// mode ("编辑": read-only list shown, confirm visible).
				if (!tag) {
					setVisibility("完成", true, View.GONE, View.VISIBLE, View.GONE);
					rAdapter1.notifyDataSetChanged();
				} else {
					setVisibility("编辑", false, View.VISIBLE, View.GONE, View.VISIBLE);
					rAdapter.notifyDataSetChanged();
				}
				break;
			case R.id.copy:
				// Uses the deprecated android.text.ClipboardManager, which is why the method
				// carries the deprecation suppression.
				ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				cm.setText(bean.getOrderNo());
				showToast("复制订单号成功");
				break;
			case R.id.modification:
				// The edited address comes back in onActivityResult under
				// ORDER_ADD_ADDRESS_RESULT.
				Intent intent = new Intent(this, CompileOrAddAddressActivity.class);
				intent.putExtra("OrderInfoVO", bean);
				startActivityForResult(intent, Urls.ORDER_ADD_ADDRESS_REQUEST);
				break;
			case R.id.affirm_modification:
				// Every gift needs spec info before submitting. The first gift without it stops
				// the check and switches to edit mode. An empty giftList passes and submits only
				// the ordered items.
				boolean send = true;
				for (int i = 0; i < giftList.size(); i++) {
					if (TextUtils.isEmpty(giftList.get(i).getSpecInfo())) {
						send = false;
						break;
					}
				}
				if (send) {
					subList();
				} else {
					showToast("请继续选择规格");
					setVisibility("完成", true, View.GONE, View.VISIBLE, View.GONE);
					rAdapter1.notifyDataSetChanged();
				}
				break;
		}
	}

	/** 改变底部状态的Visibility。 */
	private void setVisibility(String text, boolean flag, int v1, int v2, int v3) {
		// The flag is stored in tag, which later code uses to pick the adapter to refresh.
		compile.setText(text);
		tag = flag;
		gift_listview.setVisibility(v1);
		gift_listview1.setVisibility(v2);
		affirm_modification.setVisibility(v3);
	}

	/** 合并重复的集合物品。 */
	private void mergeList(int position) {
		// Once the gift at position has a spec, it looks for another gift with the same specId,
		// adds one to that gift's quantity when its stored stock exceeds its quantity, and drops
		// the row at position. Example: gift A has spec s1, quantity 1 and stock 3; a new gift
		// picking s1 makes A quantity 2 and is itself removed. With no stored stock on A, the
		// duplicate is still removed but A's quantity is unchanged.
		for (int i = 0; i < giftList.size(); i++) {
			DetailVO vo = giftList.get(i);
			if (i != position) {
				if (!Utility.isEmpty(vo.getSpecId())) {
					if (specId.equals(vo.getSpecId())) {
						if (!Utility.isEmpty(vo.getSum())) {
							// 判断库存是否足够
							if (vo.getSum().compareTo(vo.getQuantity()) > 0) {
								vo.setQuantity(vo.getQuantity().add(BigDecimal.ONE));
							}
						}
						giftList.remove(position);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<TGoodsCartEntity> list = null;
		// The result code decides the payload: a list of gift goods, or a new address.
		if (Urls.DONATION_BUY_COMMODITY_RESULT == resultCode) {
			list = (ArrayList<TGoodsCartEntity>) data.getSerializableExtra("list");
		} else if (Urls.ORDER_ADD_ADDRESS_RESULT == resultCode) {
			TAddressEntity entity = (TAddressEntity) data.getSerializableExtra("address");
			if (entity != null) {
				upDataAddress(entity);
			}
		}
		if (list != null && list.size() > 0) {
			addList(list);
		} else {
			// When no gifts arrived (an address result, or nothing), the compile button shows only
			// if gifts already exist.
			if (giftList.size() > 0) {
				compile.setVisibility(View.VISIBLE);
			} else {
				compile.setVisibility(View.GONE);
			}
		}
	}

	/** 查询订单详情 */
	public void orderDetail() {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		// Sends the id and status taken from the intent, marked as read.
		params.put("orderId", orderId);
		params.put("orderStatus", order_statu);
		params.put("isRead", "Y");
		onPost("http://api.shop.example:8889/tOrderInfoController.do?getOrderInfoByOrderId", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					// A "204" login status shows the account-removed dialog, but parsing still
					// continues.
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					bean = JsonParse.replaceBuyOrder(response);
					if (bean != null) {
						// The order is only rendered when it has at least one item. Otherwise bean
						// is set but the views stay empty.
						if (bean.getVoList() != null && bean.getVoList().size() > 0) {
							list.addAll(bean.getVoList());
							adapter.notifyDataSetChanged();
							fullView();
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

	/** 提交。 */
	private void subList() {
		// Flattens ordered items, then gifts, into fresh copies. Only ordered items keep their row
		// id. Example: 2 ordered items and 1 gift give i=0 and i=1 from voList, then i=2 from
		// giftList[0] through j.
		List<DetailVO> allList = new ArrayList<>();
		int j = 0;
		for (int i = 0; i < (bean.getVoList().size() + giftList.size()); i++) {
			DetailVO vo1 = new DetailVO();
			DetailVO vo2;
			if (i < bean.getVoList().size()) {
				vo2 = bean.getVoList().get(i);
				vo1.setId(vo2.getId());
			} else {
				vo2 = giftList.get(j);
				j++;
			}
			vo1.setGoodsPic(vo2.getGoodsPic());
			vo1.setFare(vo2.getFare());
			vo1.setQuantity(vo2.getQuantity());
			vo1.setPriceNow(vo2.getPriceNow());
			vo1.setSpecId(vo2.getSpecId());
			vo1.setSpecInfo(vo2.getSpecInfo());
			vo1.setGoodsId(vo2.getGoodsId());
			vo1.setGoodsName(vo2.getGoodsName());
			vo1.setGuideFareType(vo2.getGuideFareType());
			allList.add(vo1);
		}
		if (allList.size() > 0) {
			submit(allList);
		}
	}

	/** 提交确定修改信息 */
	public void submit(List<DetailVO> allList) {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		Gson gson = new Gson();
		// The rows travel as one JSON array string in detailList, together with the order id and
		// the order owner's user id.
		String detailList = gson.toJson(allList);
		params.put("orderId", orderId);
		params.put("otheruserid", bean.getUserId());
		params.put("detailList", detailList);
		onPost("http://api.shop.example:8889/tOrderInfoController.do?confirmWaitOrder", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					// Result "0" shows the server message and keeps the screen open. Any other
					// result closes the activity.
					if (response.optString("result").equals("0")) {
						showToast(response.optString("msg"));
					} else {
						closeActivity();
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

	@SuppressWarnings("unchecked")
	public void getStandard(String goodsId, final DetailVO bean, final int position) {
		showProgress();
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", goodsId);
		onPost("http://api.shop.example:8889/tOrderInfoController.do?getGoodsSize", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgress();
				if (statusCode == 200 && response != null) {
					String loginStaus = response.optString("loginStaus");
					if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
						showAccountRemovedDialog();
					}
					sum = parseSum(response.optString("sum"));
					vo = JsonParse.getAttributeName(response);// 获取规格Header标题。
					list1 = JsonParse.getAttribute(response.optJSONArray("oneVoList"));// 第一个规格集合信息
					if ((vo != null) && !Utility.isEmpty(vo.getHeaderTwo())) {
						list2 = JsonParse.getAttribute(response.optJSONArray("twoVoList"));// 第二个规格集合信息
					}

					if ((vo != null) && !Utility.isEmpty(vo.getHeaderThree())) {
						list3 = JsonParse.getAttribute(response.optJSONArray("threevoList"));// 第三个规格集合信息
					}
					// The dialog only opens once a header and a first option list were parsed. The
					// row is reset to quantity 1, and its fare becomes farePre if the current fare
					// is positive, otherwise zero.
					if (vo != null && list1 != null) {
						bean.setQuantity(BigDecimal.ONE);
						if (bean.getFare().compareTo(BigDecimal.ZERO) > 0) {
							bean.setFare(bean.getFarePre());
						} else {
							bean.setFare(BigDecimal.ZERO);
						}
						calculateAllPrice();
						attribute(bean, position);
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

	public void attribute(final DetailVO bean, final int position) {
		// A fresh map and row count for each dialog, so choices from an earlier dialog never count
		// toward this one.
		standardMap = new LinkedHashMap<>();
		numList = new ArrayList<>();
		LayoutInflater inflater = LayoutInflater.from(this);
		final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_choose_standard_old, null);
		final Dialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		dialog.getWindow().setContentView(layout);
		ImageView back = (ImageView) layout.findViewById(R.id.back);
		ImageView commodity = (ImageView) layout.findViewById(R.id.commodity);
		Button affirm = (Button) layout.findViewById(R.id.affirm);
		TextView commodity_name = (TextView) layout.findViewById(R.id.commodity_name);
		TextView commodity_money = (TextView) layout.findViewById(R.id.commodity_money);
		inventory = (TextView) layout.findViewById(R.id.inventory);
		tv = (TextView) layout.findViewById(R.id.tv);
		TextView attribute01 = (TextView) layout.findViewById(R.id.attribute01);
		TextView attribute02 = (TextView) layout.findViewById(R.id.attribute02);
		TextView attribute03 = (TextView) layout.findViewById(R.id.attribute03);
		FlowLayout flowLayout01 = (FlowLayout) layout.findViewById(R.id.flowLayout01);
		FlowLayout flowLayout02 = (FlowLayout) layout.findViewById(R.id.flowLayout02);
		FlowLayout flowLayout03 = (FlowLayout) layout.findViewById(R.id.flowLayout03);
		RelativeLayout rl06 = (RelativeLayout) layout.findViewById(R.id.rl06);
		RelativeLayout rl05 = (RelativeLayout) layout.findViewById(R.id.rl05);
		commodity_name.setText(bean.getGoodsName());
		commodity_money.setText(bean.getPriceNow() + "");
		// Shows the stock from getStandard until a full selection triggers a new stock query.
		inventory.setText("库存" + sum + "件");
		ImageLoader.getInstance().displayImage(bean.getGoodsPic(), commodity);
		attribute01.setText(vo.getHeaderOne());
		attribute02.setText(vo.getHeaderTwo());
		StandardUtils.LayoutStandardView(this, list1, flowLayout01);
		Click(flowLayout01, bean);
		// Row one is always required. Rows two and three add an entry only when their header is
		// non-empty.
		numList.add(true);
		if (!TextUtils.isEmpty(vo.getHeaderTwo())) {
			rl05.setVisibility(View.VISIBLE);
			attribute02.setText(vo.getHeaderTwo());
			StandardUtils.LayoutStandardView(this, list2, flowLayout02);
			Click(flowLayout02, bean);
			numList.add(true);
		} else {
			rl05.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(vo.getHeaderThree())) {
			rl06.setVisibility(View.VISIBLE);
			attribute03.setText(vo.getHeaderThree());
			StandardUtils.LayoutStandardView(this, list3, flowLayout03);
			Click(flowLayout03, bean);
			numList.add(true);
		} else {
			rl06.setVisibility(View.GONE);
		}

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});

		affirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming needs a choice in every row, stock above zero from the latest query,
				// and a specId from that query.
				if (standardMap.size() != numList.size()) {
					showToast("请继续选择商品规格");
				} else {
					if (sum.compareTo(BigDecimal.ZERO) <= 0) {
						showToast("亲亲,该种规格库存为0,请重新选择");
					} else {
						// specId is cleared when each stock query starts, so it is empty while a
						// query is outstanding or when the response had none.
						if (Utility.isEmpty(specId)) {
							showToast("请继续选择规格");
						} else {
							bean.setSpecInfo(specInfo);
							bean.setSpecId(specId);
							dialog.cancel();
							// The spec is written into the row before merging, because mergeList
							// compares against specId.
							mergeList(position);
							calculateAllPrice();
							rAdapter1.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}

	/** 点击规格。 */
	private void Click(final FlowLayout flowLayout, final DetailVO bean) {
		// Gives each chip in the row a listener. The row is known from the FlowLayout's id.
		for (int i = 0; i < flowLayout.getChildCount(); i++) {
			final TextView text = (TextView) flowLayout.getChildAt(i);
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv.setVisibility(View.VISIBLE);
					// Stores the value under the row's header and restores the previously chosen
					// chip in that row to the unselected style.
					switch (flowLayout.getId()) {
						case R.id.flowLayout01:
							standardMap.put(vo.getHeaderOne(), text.getText().toString().trim());
							if (tv1 != null) {
								tv1.setBackgroundResource(R.drawable.standard_selector2);
								tv1.setTextColor(Color.rgb(61, 58, 57));
							}
							tv1 = text;
							break;
						case R.id.flowLayout02:
							standardMap.put(vo.getHeaderTwo(), text.getText().toString().trim());
							if (tv2 != null) {
								tv2.setBackgroundResource(R.drawable.standard_selector2);
								tv2.setTextColor(Color.rgb(61, 58, 57));
							}
							tv2 = text;
							break;
						case R.id.flowLayout03:
							standardMap.put(vo.getHeaderThree(), text.getText().toString().trim());
							if (tv3 != null) {
								tv3.setBackgroundResource(R.drawable.standard_selector2);
								tv3.setTextColor(Color.rgb(61, 58, 57));
							}
							tv3 = text;
							break;
					}
					text.setBackgroundResource(R.drawable.frame_standard_c6);
					text.setTextColor(Color.rgb(255, 255, 255));
					pinJieText(tv);
					// Once every row has a value the stock is queried, and every later tap in a
					// full selection queries it again.
					if (standardMap.size() == numList.size()) {
						queryCommoditySum(bean);
					}
				}
			});
		}
	}

	private void pinJieText(TextView tv) {
		// Joins the chosen values with commas in map insertion order. For example, color then size
		// with red and L gives "red,L". An empty map leaves the text and specInfo unchanged.
		StringBuilder str = new StringBuilder();
		tv.setVisibility(View.VISIBLE);
		List<String> list = new ArrayList<>(standardMap.values());
		for (int i = 0; i < list.size(); i++) {
			str.append("," + list.get(i));
		}
		if (str.length() > 0) {
			// Drops the leading comma that the loop adds before every value.
			str.deleteCharAt(0);
			tv.setText(str);
			specInfo = str.toString();
		}

	}

	/** 查询库存。 */
	public void queryCommoditySum(final DetailVO bean) {
		// Clearing specId first makes affirm refuse to confirm until this query answers.
		specId = "";
		RequestParams params = HttpUtils.getInstances(this);
		params.put("goodsId", bean.getGoodsId());
		// Each chosen value is sent under its header name as the parameter key.
		params.put(vo.getHeaderOne(), standardMap.get(vo.getHeaderOne()));
		params.put(vo.getHeaderTwo(), standardMap.get(vo.getHeaderTwo()));
		params.put(vo.getHeaderThree(), standardMap.get(vo.getHeaderThree()));
		onPost("http://api.shop.example:8889/tOrderInfoController.do?getGoodsSum", params, new JsonResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				if (statusCode == 200) {
					if (response != null) {
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus) && loginStaus.equals("204")) {
							showAccountRemovedDialog();
						}
						sum = parseSum(response.optString("sum"));
						specId = response.optString("specId");
						inventory.setText("库存" + String.valueOf(sum) + "件");
						// Only positive stock is stored on the row, where mergeList uses it as the
						// cap on quantity.
						if (!Utility.isEmpty(sum) && sum.compareTo(BigDecimal.ZERO) > 0) {
							bean.setSum(sum);
						} else {
							showToast("您选择的商品库存为0,请重新选择");
						}
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				showToast(getResources().getString(R.string.network));
			}
		});
	}

	private BigDecimal parseSum(String value) {
		// Text that is not a number reads as zero stock, so affirm then reports the spec as out of
		// stock.
		try {
			return new BigDecimal(value);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the application flag, as onStart does after taking a gift.
		MyApplication.setFlag(false);
	}
}
