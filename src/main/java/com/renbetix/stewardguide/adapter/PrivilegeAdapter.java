/*
 * Binds a two-level order list: each group row shows one order's time, number, receiver and amount
 * with freight, and each child row shows one item of that order. The last child of a group also
 * shows the receiver block and two action buttons. Their labels, visibility and click actions all
 * depend on the host activity's order_statu string, read again on every bind. Clicks open order
 * details, open logistics with the first item's delivery data, or call urgePay, which asks the
 * server for a chat partner and opens ChatActivity. groupList and childList are matched by index,
 * and the context must be a StayRrivilegeActivity.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.activity.LogisticsInfoActivity;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.ChatActivity;
import com.renbetix.stewardguide.activity.StayPrivilegeDetailsActivity;
import com.renbetix.stewardguide.activity.StayRrivilegeActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.bean.FixedPersonVO;
import com.renbetix.stewardguide.bean.OrderInfoVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.utils.JsonParse;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PrivilegeAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<OrderInfoVO> groupList;// 父列表项的数据源
	private List<List<DetailVO>> childList;// 子列表项的数据源
	/**
	 * Same object as context, cast once; its order_statu is parsed as an int and used as an array
	 * index, so it must be a numeric string within the label arrays' length.
	 */
	private StayRrivilegeActivity activity;

	public PrivilegeAdapter(Context context, List<OrderInfoVO> groupList,
			List<List<DetailVO>> childList) {
		this.context = context;
		this.groupList = groupList;
		this.childList = childList;
		// Throws ClassCastException if the adapter is built with any other kind of Context.
		activity = (StayRrivilegeActivity) context;
	}

	/**
	 * Shared by both row layouts; group rows fill only the first three fields and child rows fill
	 * the rest.
	 */
	class ViewHolder {
		private TextView time_or_number, consignee, all_money, consignee01,
                phone, address, copy, privilege, close_order, commodity_name,
                standard, commodity_money, commodity_number;
		private RelativeLayout rl01, rl02;
		private ImageView commodity_img;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// childList.get(groupPosition) must be the item list of groupList.get(groupPosition).
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View
					.inflate(context, R.layout.item_privilege_listview, null);
			vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
			vh.rl02 = (RelativeLayout) convertView.findViewById(R.id.rl02);
			vh.consignee01 = (TextView) convertView
					.findViewById(R.id.consignee01);
			vh.phone = (TextView) convertView.findViewById(R.id.phone);
			vh.address = (TextView) convertView.findViewById(R.id.address);
			vh.copy = (TextView) convertView.findViewById(R.id.copy);
			vh.privilege = (TextView) convertView.findViewById(R.id.privilege);
			vh.close_order = (TextView) convertView
					.findViewById(R.id.close_order);
			vh.commodity_name = (TextView) convertView
					.findViewById(R.id.commodity_name);
			vh.standard = (TextView) convertView.findViewById(R.id.standard);
			vh.commodity_money = (TextView) convertView
					.findViewById(R.id.commodity_money);
			vh.commodity_number = (TextView) convertView
					.findViewById(R.id.commodity_number);
			vh.commodity_img = (ImageView) convertView
					.findViewById(R.id.commodity_img);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// vo is this row's item and bean its parent order; both lookups throw if the two lists are
		// out of step.
		final DetailVO vo = childList.get(groupPosition).get(childPosition);
		final OrderInfoVO bean = groupList.get(groupPosition);
		// The receiver block rl01 is shown only on a group's last child: with 3 children,
		// positions 0 and 1 satisfy 2 > position and are hidden, while position 2 is shown. rl02
		// is set only in that last-child branch.
		if (childList.get(groupPosition).size() > 0
				&& childList.get(groupPosition).size() - 1 > childPosition) {
			vh.rl01.setVisibility(View.GONE);
		} else {
			if(activity.order_statu.equals("8")){
				vh.rl02.setVisibility(View.GONE);
			}else{
			vh.rl02.setVisibility(View.VISIBLE);
			}
			vh.rl01.setVisibility(View.VISIBLE);
		}
		// Both button labels are looked up by the parsed status; a non-numeric status throws
		// NumberFormatException, and an out-of-range one throws ArrayIndexOutOfBoundsException.
		vh.privilege.// 特权
				setText(MyApplication.order_state_button1[Integer
						.parseInt(activity.order_statu)]);

		vh.close_order.setText(MyApplication.order_state_button2[Integer
				.parseInt(activity.order_statu)]);// 关闭订单
		vh.consignee01.setText("收货人：" + bean.getReciverName());// 收件人
		vh.phone.// 联系方式
				setText(bean.getReciverPhone());
		vh.address.// 地址
				setText(bean.getReciverProvince() + " " + bean.getReciverCity()
						+ " " + bean.getReciverRegion() + " "
						+ bean.getReciverDetailInfo());
		// Builds the clipboard text from the text views as displayed, so it includes the "收货人："
		// prefix added above.
		vh.copy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipboardManager cm = (ClipboardManager) activity
						.getSystemService(context.CLIPBOARD_SERVICE);
				cm.setText(vh.consignee01.getText().toString().trim()
						+ "\n联系方式:" + vh.phone.getText().toString().trim()
						+ "\n收货地址:" + vh.address.getText().toString().trim());
				activity.showToast("复制地址成功");
			}
		});
		// Status 0 opens order details with the whole order; 1, 2, 3 and 6 call urgePay with the
		// order's user id; 7 opens logistics; any other status does nothing.
		vh.privilege.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read again at click time, so the click acts on whatever order is at that
				// position when the user taps.
				final OrderInfoVO bean1 = groupList.get(groupPosition);
				switch (Integer.parseInt(activity.order_statu)) {
				case 0:
					Intent intent = new Intent(context,
							StayPrivilegeDetailsActivity.class);
					intent.putExtra("data", bean1);
					context.startActivity(intent);
					break;
				case 1:
				case 2:
				case 3:
				case 6:
					urgePay(bean1.getUserId());// 是催付款/发货
					break;
				case 7:
					// Uses only the first item's delivery fields, so the order's voList must have
					// at least one entry.
					DetailVO vo = groupList.get(groupPosition).getVoList()
							.get(0);
					Intent intent1 = new Intent(activity,
							LogisticsInfoActivity.class);
					intent1.putExtra("deliveryType", vo.getDeliveryType());
					intent1.putExtra("deliveryCode", vo.getDeliveryCode());
					intent1.putExtra("deliveryNo", vo.getDeliveryNo());
					intent1.putExtra("deliveryName", vo.getDeliveryName());
					activity.startActivity(intent1, activity);
					break;
				default:
					break;
				}
			}
		});

		vh.commodity_name.// 商品名称
				setText(vo.getGoodsName());
		vh.standard.// 规格
				setText(vo.getSpecInfo());
		vh.commodity_money.// 金额
				setText(vo.getPriceNow() + "");
		vh.commodity_number.// 数量
				setText("x" + vo.getQuantity());
		// 商品图片
		ImageLoader.getInstance().displayImage(vo.getGoodsPic(),
				vh.commodity_img);
		// Status "0" calls urgePay, "3" and "6" open logistics from the first item, and other
		// statuses do nothing; this switch compares strings, unlike the int switch above.
		vh.close_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderInfoVO bean2 = groupList.get(groupPosition);
				switch (activity.order_statu) {
				case "0":
					urgePay(bean2.getUserId());// 是催付款/发货
					break;
				case "3":
				case "6":
					// 待确认收货 待收货 查看物流
					DetailVO vo = groupList.get(groupPosition).getVoList()
							.get(0);
					Intent intent = new Intent(activity,
							LogisticsInfoActivity.class);
					intent.putExtra("deliveryType", vo.getDeliveryType());
					intent.putExtra("deliveryCode", vo.getDeliveryCode());
					intent.putExtra("deliveryNo", vo.getDeliveryNo());
					intent.putExtra("deliveryName", vo.getDeliveryName());
					activity.startActivity(intent, activity);
					break;
				default:
					break;
				}
			}
		});
		// Status "0", "3" or "6" shows both buttons, "1", "2" or "7" shows only privilege, and "8"
		// hides both. Any other value leaves whatever visibility a recycled view already had.
		switch (activity.order_statu) {
		case "0"://待付款
		case "3"://待确认收货
		case "6"://待收货
			vh.privilege.setVisibility(View.VISIBLE);
			vh.close_order.setVisibility(View.VISIBLE);
			break;
		case "1":
		case "2":
		case "7"://可P券
			vh.privilege.setVisibility(View.VISIBLE);
			vh.close_order.setVisibility(View.GONE);
			break;
		case "8":
			vh.privilege.setVisibility(View.GONE);
			vh.close_order.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// Returns 0 for an empty groupList; otherwise childList must hold an entry for every group
		// position.
		return groupList.size() > 0 ? childList.get(groupPosition).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_stay_rivilege_listview, null);
			vh.time_or_number = (TextView) convertView
					.findViewById(R.id.time_or_number);
			vh.consignee = (TextView) convertView.findViewById(R.id.consignee);
			vh.all_money = (TextView) convertView.findViewById(R.id.all_money);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		OrderInfoVO bean = groupList.get(groupPosition);
		// 下单时间 / 订单编号
		vh.time_or_number.setText(bean.getOrderTime() + " / "
				+ bean.getOrderNo());
		vh.consignee.setText(bean.getReciverName());
		// Freight falls back to 0 when Utility.isEmpty says it is empty; for example, amount 120
		// and fare 10 give "¥120（运费：10）".
		if(!Utility.isEmpty(bean.getFareAmount())){
		vh.all_money.setText("¥" + bean.getOrderAmount()
				+ "（运费："+bean.getFareAmount()+"）");
		}else{
			vh.all_money.setText("¥" + bean.getOrderAmount()
					+ "（运费：0"+"）");
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Shows the progress indicator, then posts the shared request params plus otheruserid; both
	 * callbacks close the progress again.
	 */
	public void urgePay(String userid) {
		activity.showProgress();
		RequestParams params = HttpUtils.getInstances(activity);
		params.put("otheruserid", userid);
		activity.onPost("http://i.app.example:8889/tPersonController.do?getIMWindow", params,
				new JsonResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						activity.closeProgress();
						// A non-200 status or null body shows the network error text instead of
						// parsing.
						if (statusCode == 200 && response != null) {
								String loginStaus = response
										.optString("loginStaus");
								// After showing the account-removed dialog it does not return, so
								// the result field below is still handled.
								if (!TextUtils.isEmpty(loginStaus)
										&& loginStaus.equals("204")) {
									activity.showAccountRemovedDialog();
								}
								String status = response.optString("result");
								if (!Utility.isEmpty(status)) {
									// Result "0" shows the server's msg; "1" parses the chat
									// partner; other values are ignored.
									switch (status) {
									case "0":
										activity.showToast(response
												.optString("msg"));
										break;
									case "1":
										FixedPersonVO vo = JsonParse
												.getClienInfo(response);
										// ChatActivity opens only when parsing succeeded and the
										// partner has a non-empty IM user name.
										if (vo != null && !Utility.isEmpty(vo.getImUserName())) {
											Intent intent = new Intent(
													activity, ChatActivity.class);
											intent.putExtra("FixedPersonVO", vo);
											activity.startActivity(intent,
													activity);
										}
										break;
									}
								}
						} else {
							activity.showToast(activity.getResources()
									.getString(R.string.network));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						// A failed request gets the same network error toast as a bad response.
						activity.closeProgress();
						activity.showToast(activity.getResources().getString(
								R.string.network));
					}
				});
	}
}
