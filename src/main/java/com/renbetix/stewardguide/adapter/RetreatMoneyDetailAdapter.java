/*
 * Shows order-detail rows for RetreatMoneyDetailActivity as display-only items, using the same row
 * layout as the refund list. getView binds name, spec, price, quantity and picture from the
 * DetailVO at each position, labels the two buttons from MyApplication's arrays by the activity's
 * order_statu, and hides rl01. No click listeners are attached here. The constructor casts its
 * context, so it must be a RetreatMoneyDetailActivity.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.RetreatMoneyDetailActivity;
import com.renbetix.stewardguide.bean.DetailVO;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RetreatMoneyDetailAdapter extends BaseAdapter {

	private Context context;
	private List<DetailVO> list;
	/**
	 * Same object as context, read for its order_statu on every bind.
	 */
	private RetreatMoneyDetailActivity activity;
	
	public RetreatMoneyDetailAdapter(Context context, List<DetailVO> list) {
		super();
		this.context = context;
		this.list = list;
		activity = (RetreatMoneyDetailActivity) context;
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
		// New rows look up their views once and store the holder in the tag; recycled rows take it
		// back from the tag.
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
			//自定义
			viewHolder.custom = (TextView) convertView.findViewById(R.id.custom);
			viewHolder.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DetailVO bean = list.get(position);
		// rl01 is hidden on every bind, recycled rows included, so it never shows in this list.
		viewHolder.rl01.setVisibility(View.GONE);
		// order_statu is parsed on each bind; a non-numeric value throws, and the number must be a
		// valid index into both arrays.
		viewHolder.privilege.setText(MyApplication.order_state_button1[Integer.parseInt(activity.order_statu)]);
		viewHolder.close_order.setText(MyApplication.order_state_button2[Integer.parseInt(activity.order_statu)]);
		viewHolder.commodity_name.setText(bean.getGoodsName());
		viewHolder.standard.setText(bean.getSpecInfo());
		viewHolder.commodity_money.setText(bean.getPriceNow()+"");
		// Quantity is prefixed with x, e.g. 3 shows as x3.
		viewHolder.commodity_number.setText("x"+bean.getQuantity());
		ImageLoader.getInstance().displayImage(bean.getGoodsPic(), viewHolder.commodity_img);
		
		return convertView;
	}


		/**
		 * Holder for one row's child views; refundMoney and rl_button from the shared layout are
		 * not cached here.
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
			private RelativeLayout rl01;
			
		}


	
}
