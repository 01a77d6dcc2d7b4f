/*
 * Builds rows of recommended goods for NewAloneCommodityDetailActivity, each showing a picture,
 * name and price from a TSysRecmdVO. When a row is inflated, its image is sized to a square half
 * the width reported by MeasureWidthUtils. Recycled rows keep that size and their cached holder.
 * The constructor casts its context, so it must be that activity.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.goods.activity.NewAloneCommodityDetailActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.TSysRecmdVO;
import com.renbetix.stewardguide.system.utils.MeasureWidthUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShoppingAdapter1 extends BaseAdapter {

	private Context context;
	private List<TSysRecmdVO> mRecmdList;
	/**
	 * Cast from context and used here only to measure the width for image sizing.
	 */
	private NewAloneCommodityDetailActivity activity;

	public ShoppingAdapter1(Context context, List<TSysRecmdVO> mRecmdList) {
		super();
		this.context = context;
		this.mRecmdList = mRecmdList;
		activity = (NewAloneCommodityDetailActivity) context;
	}

	@Override
	public int getCount() {
		return mRecmdList.size();
	}

	@Override
	public Object getItem(int position) {
		return mRecmdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_store, null);
			viewHolder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
			viewHolder.text_title = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.text_price = (TextView) convertView.findViewById(R.id.text_price);
			// Measurement happens only when a row is inflated; e.g. a width of 1080 gives a 540 by
			// 540 image, and an odd width such as 1081 also gives 540.
			int measureWidth = MeasureWidthUtils.measure(activity);
			int pixels = measureWidth / 2;
			// The params type has to match img_icon's parent layout in item_store.
			viewHolder.img_icon.setLayoutParams(new LinearLayout.LayoutParams(pixels, pixels));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		TSysRecmdVO bean = mRecmdList.get(position);
		ImageLoader.getInstance().displayImage(bean.getPicUrl(), viewHolder.img_icon);
		viewHolder.text_title.setText(bean.getGoodsName()+"");
		// The price is prefixed with ￥, e.g. 12.5 shows as ￥12.5.
		viewHolder.text_price.setText("￥"+bean.getCurrentPrice());
		return convertView;
	}


		class ViewHolder {
			private ImageView img_icon;
			private TextView text_title;
			private TextView text_price;
		}


	
}
