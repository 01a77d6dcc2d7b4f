/*
 * Renders each order-detail row of a StayPaymentActivity list and wires its two action buttons to
 * the activity's current order_statu. getView fills a recycled or new row from the DetailVO at
 * that position. It labels both buttons by indexing MyApplication's button-text arrays with
 * order_statu parsed as an int, and shows or hides the button bar by refund source. In status "4"
 * either button opens showdDialog, whose confirm button calls retreatMoney; a result of "1"
 * removes the row from the shared list and redraws the adapter. The constructor casts its context,
 * so it must be a StayPaymentActivity.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.activity.LogisticsInfoActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.StayPaymentActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.utils.JsonResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class RetreatMoneyAdapter1 extends BaseAdapter {

	private Context context;
	private List<DetailVO> list;
	/**
	 * Same object as context, cast once so the click handlers and the response handler can read
	 * order_statu and call the activity's progress, toast and request helpers.
	 */
	private StayPaymentActivity activity;
	
	public RetreatMoneyAdapter1(Context context, List<DetailVO> list) {
		super();
		this.context = context;
		this.list = list;
		activity = (StayPaymentActivity) context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a freshly inflated row looks up its views; a recycled row reuses the holder kept in
		// its tag, so every field below must be set on each call or values from another item stay
		// visible.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_retreat_money_listview2, null);
			viewHolder.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
			viewHolder.standard = (TextView) convertView.findViewById(R.id.standard);
			viewHolder.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
			viewHolder.commodity_number = (TextView) convertView.findViewById(R.id.commodity_number);
			viewHolder.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
			viewHolder.privilege = (TextView) convertView.findViewById(R.id.privilege);
			viewHolder.close_order = (TextView) convertView.findViewById(R.id.close_order);
			viewHolder.refundMoney = (TextView) convertView.findViewById(R.id.refundMoney);
			viewHolder.rl_button = (RelativeLayout) convertView.findViewById(R.id.rl_button);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DetailVO bean = list.get(position);
		// order_statu is parsed on every bind: a non-numeric value throws, and the number must be
		// a valid index into both button-text arrays.
		viewHolder.privilege.setText(MyApplication.order_state_button1[Integer.parseInt(activity.order_statu)]);
		viewHolder.close_order.setText(MyApplication.order_state_button2[Integer.parseInt(activity.order_statu)]);
		viewHolder.commodity_name.setText(bean.getGoodsName());
		viewHolder.standard.setText(bean.getSpecInfo());
		viewHolder.commodity_money.setText(bean.getPriceNow()+"");
		viewHolder.commodity_number.setText("x"+bean.getQuantity());
		viewHolder.refundMoney.setText(bean.getRefundAmount()+"");
		ImageLoader.getInstance().displayImage(bean.getGoodsPic(), viewHolder.commodity_img);
		// A blank refund source shows the button bar; otherwise the bar shows only for "1", so for
		// example "2" hides it.
		if (!Utility.isEmpty(bean.getRefundSource())) {
			if (bean.getRefundSource().equals("1")) {
				viewHolder.rl_button.setVisibility(View.VISIBLE);
			}else{
				viewHolder.rl_button.setVisibility(View.GONE);
			}
		}else{
			viewHolder.rl_button.setVisibility(View.VISIBLE);
		}
		
		// Listeners are set again on every bind so they close over this call's position, and the
		// item is read from the list again at click time.
		viewHolder.privilege.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DetailVO bean = list.get(position);
				// Statuses other than "4" and "5" match no case, so the click does nothing.
				switch (activity.order_statu) {
				case "4"://申请退款, 拒绝退款
					// Flag "0" marks a rejection and "1" an approval, as sent in retreatMoney's
					// request.
					showdDialog("亲，请确认是否拒绝退款？", bean.getId(), "0", position, bean);
					break;
				case "5"://催他付款
					activity.urgePay(bean.getUserId());
					break;
				}
			}
		});
		viewHolder.close_order.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DetailVO bean = list.get(position);
				switch (activity.order_statu) {
				case "4"://申请退款, 同意退款
					showdDialog("亲，请确认是否同意退款？", bean.getId(), "1", position, bean);
					break;
				case "5"://没有物流, 填写物流信息
					// With no delivery number the activity's logisticCam takes the item; once a
					// number exists, the four delivery fields go to LogisticsInfoActivity instead.
					if (Utility.isEmpty(bean.getDeliveryNo())) {
						activity.logisticCam(bean);
					}else{//已有物流, 物流详情
						Intent intent = new Intent(activity, LogisticsInfoActivity.class);
						intent.putExtra("deliveryType", bean.getDeliveryType());
						intent.putExtra("deliveryCode", bean.getDeliveryCode());
						intent.putExtra("deliveryNo", bean.getDeliveryNo());
						intent.putExtra("deliveryName", bean.getDeliveryName());
						// The second argument is the activity itself, so this calls the activity's
						// own two-argument overload, not the framework's startActivity(Intent,
						// Bundle).
						activity.startActivity(intent, activity);
					}
					break;
				}
			}
		});
		return convertView;
	}


		/**
		 * Cached child views of one inflated row, stored in the row's tag so recycled rows skip
		 * the findViewById lookups.
		 */
		class ViewHolder {
			private ImageView commodity_img;//详情, 商品头像
			private TextView commodity_name;//详情, 商品描述
			private TextView standard;//详情, 商品规格
			private TextView commodity_money;//详情, 商品价格
			private TextView commodity_number;//详情, 商品数量
			private TextView custom;
			private TextView privilege;
			private TextView close_order;
			private TextView refundMoney;//退款金额
			private RelativeLayout rl_button;// 操作按钮, 依退款来源显示
			
		}

		/**
		 * 显示确认弹窗
		 */
		public void showdDialog(String str,final String detailId,final String flag,final int position,final DetailVO bean) {
			// The dialog is shown before its window content is replaced by this layout, so only
			// that layout's centre button confirms; the dialog is dismissed after retreatMoney
			// returns.
			View view = LayoutInflater.from(activity).inflate(
					R.layout.dialog_generals_old, null);
			final Dialog dialogs = new AlertDialog.Builder(activity)
					.create();
			dialogs.show();
			dialogs.getWindow().setContentView(view);
			TextView camera = (TextView) view.findViewById(R.id.dialog_center_btn);
			TextView dialog_message = (TextView) view.findViewById(R.id.dialog_message);
			dialog_message.setText(str);
			camera.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					retreatMoney(detailId, flag, position, bean);
					dialogs.dismiss();
				}
			});
		}
		
		//退款
		private void retreatMoney(final String detailId,final String flag,final int position, final DetailVO bean){
			// Progress opens before the request and is closed in both onSuccess and onFailure, so
			// each outcome clears it.
			activity.showProgress();
			RequestParams params = HttpUtils.getInstances(activity);
			params.put("detailId", detailId);// (String)订单明细ID
			params.put("flag", flag);// (String)0拒绝, 1同意
			activity.onPost("http://api.shop.example:8889/tOrderInfoController.do?processRefund",params, new JsonResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					activity.closeProgress();
					// A status other than 200, or a null body, is reported with the network-error
					// string.
					if(statusCode == 200 && response != null){//成功
						String loginStaus = response.optString("loginStaus");
						if (!TextUtils.isEmpty(loginStaus)) {
							// loginStaus "204" shows the account-removed dialog, and processing
							// still goes on to the result check below.
							if (loginStaus.equals("204")) {//账号在别处登陆
								activity.showAccountRemovedDialog();
							}
						}
						if (list != null && list.size() > 0) {
							String result = response.optString("result");
							if (!Utility.isEmpty(result)) {
								// Only result "1" changes the list: the row at the captured
								// position is removed, so later rows shift down, e.g. removing
								// position 2 of 5 leaves 4 rows and the old position 3 becomes 2.
								if (result.equals("1")) {
									if(list.size() == 0)
										activity.closeActivity();
									else{
										list.remove(position);
										RetreatMoneyAdapter1.this.notifyDataSetChanged();
									}
									// After a rejection the activity's urgePay is called with the
									// item's user id.
									if (flag.equals("0")) {//拒绝退款, 刷新催他付款
										activity.urgePay(bean.getUserId());
									}
									
								}
							}
						}
					}else{
						activity.showToast(activity.getResources().getString(R.string.network));
					}
				};
				
				// Transport failures clear progress and show the same network toast as a non-200
				// success.
				@Override
				public void onFailure(int statusCode, Header[] headers,
						String responseString, Throwable throwable) {
					super.onFailure(statusCode, headers, responseString, throwable);
					activity.closeProgress();
					activity.showToast(activity.getResources().getString(R.string.network));
				}
			});
		}

	
}
