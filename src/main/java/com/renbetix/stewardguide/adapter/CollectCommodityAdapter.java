/*
 * Fills each row of a collected-goods list with the goods name, price, collect time, brand,
 * picture and an invalid marker, and tracks which rows are checked. Checked rows are kept in two
 * maps keyed by list position: map records the checkbox state and choose_map the chosen goods, and
 * both are changed only by the checkbox listener. The context must be a MyCollectActivity, whose
 * type field controls whether rl03 is shown and whose showToast reports goods that can't be
 * picked. A row shows its year header rl01 when its collect year differs from the previous row's.
 */
package com.renbetix.stewardguide.adapter;

import com.renbetix.stewardguide.my.activity.MyCollectActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.bean.CollectGoodsVO;
import com.renbetix.stewardguide.system.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectCommodityAdapter extends BaseAdapter{
	private Context context;
	private List<CollectGoodsVO> list;
	private int resource;
	private String mYear;
	private String monthOrDate;
	/**
	 * Maps each checked list position to its goods; the key is the position, not an id.
	 */
	public Map<Integer, CollectGoodsVO> choose_map = new HashMap<Integer,  CollectGoodsVO>();
	/**
	 * A position is checked only when it has a key here; put always stores true.
	 */
	public Map<Integer, Boolean> map = new HashMap<Integer,  Boolean>();
	private MyCollectActivity activity;
	/**
	 * Set and read in the same getView call only, so it holds nothing meaningful between rows.
	 */
	private int expandPosition = -1;

	public CollectCommodityAdapter(Context context,
			List<CollectGoodsVO> list, int resource) {
		super();
		this.context = context;
		this.list = list;
		this.resource = resource;
		// Throws ClassCastException if the context is not a MyCollectActivity.
		this.activity = (MyCollectActivity)context;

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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh;
		// A new row inflates the layout and caches its child views in a ViewHolder; a recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, resource, null);
			vh.commodity_name = (TextView) convertView.findViewById(R.id.commodity_name);
			vh.commodity_money = (TextView) convertView.findViewById(R.id.commodity_money);
			vh.date = (TextView) convertView.findViewById(R.id.date);
			vh.time = (TextView) convertView.findViewById(R.id.time);
			vh.brand = (TextView) convertView.findViewById(R.id.brand);
			vh.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			vh.commodity_img = (ImageView) convertView.findViewById(R.id.commodity_img);
			vh.efficacy = (ImageView) convertView.findViewById(R.id.efficacy);
			vh.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
			vh.rl01 = (RelativeLayout) convertView.findViewById(R.id.rl01);
			vh.rl03 = (RelativeLayout) convertView.findViewById(R.id.rl03);
			convertView.setTag(vh);
		}else {
			vh=(ViewHolder)convertView.getTag();			
		}
		CollectGoodsVO bean = list.get(position);
		vh.commodity_name.setText(bean.getGoodsName());
		vh.commodity_money.setText(bean.getCurrentPrice()+"");
		// rl03 is shown only while the activity's type string is non-empty.
		if(!Utility.isEmpty(activity.type)){
			vh.rl03.setVisibility(View.VISIBLE);
		}else {
			vh.rl03.setVisibility(View.GONE);
		}

		if(!Utility.isEmpty(bean.getCollectTime())){
			// The first 4 characters are the year and the first 10 are the date part. A shorter
			// time string is shown whole.
			String time = bean.getCollectTime();
			mYear =  time.length() >= 4 ? time.substring(0, 4) : time;
			monthOrDate =  time.length() >= 10 ? time.substring(0, 10) : time;

			vh.date.setText(monthOrDate);
			vh.time.setText(mYear+"年");
		}
		// Only "Y" shows the invalid marker; resource 0 clears a marker left over from a recycled
		// row.
		if(!Utility.isEmpty(bean.getIsInvalid()) && bean.getIsInvalid().equals("Y")){
			vh.efficacy.setImageResource(R.mipmap.efficacy);
		}else {
			vh.efficacy.setImageResource(0);

		}
		if(!Utility.isEmpty(bean.getBrandName())){
			vh.brand.setText(bean.getBrandName());
			vh.brand.setVisibility(View.VISIBLE);
		}else {
			vh.brand.setVisibility(View.GONE);
		}
		if(!Utility.isEmpty(bean.getPicOne())){
			ImageLoader.getInstance().displayImage(bean.getPicOne(), vh.commodity_img);
		}else {
			vh.commodity_img.setImageResource(R.mipmap.head);

		}
		// The old listener is removed before setChecked so that restoring a recycled row's state
		// doesn't fire the previous row's listener and change the maps for the wrong position.
		final int index = position;
		//checkbox改变选择监听器
		vh.checkbox.setOnCheckedChangeListener(null);
		//根据实际情况设置item是否勾选
		if(map.get(index)!=null){
			vh.checkbox.setChecked(true);
		}else {
			vh.checkbox.setChecked(false);
		}
		vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				CollectGoodsVO bean = list.get(position);
				// Only goods marked "N" can be selected; any other or empty value shows a toast
				// and redraws the list, which sets the checkbox back from map, so it ends
				// unchecked.
				if(!Utility.isEmpty(bean.getIsInvalid()) && bean.getIsInvalid().equals("N")){
					if(isChecked){
						choose_map.put(position, list.get(position));
						map.put(position, true);
					}else {
						choose_map.remove(position);
						map.remove(position);

					}
				}else {
					activity.showToast("该件商品已失效，请重新选择");
					notifyDataSetChanged();

				}

			}
		});			

		// This row's time is non-empty, so mYear was set from it above. The previous row's time is
		// compared by its start; a missing or shorter time counts as another year.
		if(position>0 && !Utility.isEmpty(bean.getCollectTime())){
			String prevTime = list.get(position-1).getCollectTime();
			// A row whose year matches the start of the previous row's time hides its header.
			if(prevTime != null && prevTime.startsWith(mYear)){
				expandPosition = -1;		 	
			}else {
				expandPosition = position;

			}
			if(expandPosition == position){
				vh.rl01.setVisibility(View.VISIBLE);
			}else {
				vh.rl01.setVisibility(View.GONE);

			}
		}else {
			// The first row, and any row without a collect time, always shows the header.
			vh.rl01.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Holds the row's child views so getView doesn't look them up again for recycled rows.
	 */
	class ViewHolder {
		private TextView commodity_name,commodity_money,date,time,brand;
		private ImageView commodity_img,efficacy;
		private CheckBox checkbox;
		private RelativeLayout rl,rl01,rl03;
	}

}
