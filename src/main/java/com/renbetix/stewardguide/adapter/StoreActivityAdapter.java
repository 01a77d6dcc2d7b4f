/*
 * Shows store promotions in a RecyclerView with a status label, a time line, colours by status and
 * a divider on every row but the last. upDataList swaps in a new list and starts a one-minute-tick
 * countdown for each promotion that has not started or is running, with this adapter as the
 * callback. That callback, activityState, rebinds every row. Countdowns from the previous
 * upDataList call are cancelled before new ones start. The context must be a StoreActivity2, and
 * an optional listener receives taps and long presses.
 */
package com.renbetix.stewardguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.activity.StoreActivity2;
import com.renbetix.stewardguide.bean.GoodsActivityVO;
import com.renbetix.stewardguide.listener.OnActivityListener;
import com.renbetix.stewardguide.system.utils.HourOrMinuteSecondCount;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class StoreActivityAdapter extends RecyclerView.Adapter<StoreActivityAdapter.ViewHolder> implements OnActivityListener {

	private List<Object> list;
	private LayoutInflater mInflater;
	private OnItemClickLitener mOnItemClickLitener;
	private boolean first = true;
	private StoreActivity2 activity;
	/**
	 * Countdowns started by the latest upDataList call. It is null until the first call.
	 */
	public List<HourOrMinuteSecondCount> countList = null;

	public StoreActivityAdapter(Context context, List<Object> list) {
		super();
		mInflater = LayoutInflater.from(context);
		this.list = list;
		activity = (StoreActivity2) context;
	}
	
	/**
	 * Every item must be a GoodsActivityVO. Items with status "0" or "1" start a countdown, and
	 * countList holds every one started; the countdowns of the previous call are cancelled first.
	 */
	public void upDataList(List<Object> list){
		this.list = list;
		if (countList != null) {
			for (HourOrMinuteSecondCount count : countList) {
				count.cancel();
			}
		}
		countList = new ArrayList<>();
		for (Object bean : list){
			GoodsActivityVO entity = (GoodsActivityVO) bean;
			switch (entity.getActivityStatus()){
				//活动尚未开始
				case "0":
					if(!Utility.isEmpty(entity.getStartTime())){
						// For a promotion not yet started, the countdown gets the time from now to
						// the end and the length from start to end. For example, end 10000, start
						// 4000 and system time 1000 give 9000 and 6000.
						countList.add(setCountDown(entity, entity.getEndTime()-entity.getSystemTime(),entity.getEndTime()-entity.getStartTime(),StoreActivityAdapter.this));
					}
					break;
				//活动进行中
				case "1":
					if(!Utility.isEmpty(entity.getEndTime())){
						// A running promotion counts down only to its end, so its start distance
						// is 0.
						countList.add(setCountDown(entity, entity.getEndTime()-entity.getSystemTime(), 0L, StoreActivityAdapter.this));
					}
					break;
			}
		}
		notifyDataSetChanged();
	}

	private static HourOrMinuteSecondCount setCountDown(GoodsActivityVO vo, long allTime, long distanceStartTime, OnActivityListener listener) {
		// The tick interval is 1000 * 60, one minute when the times are in milliseconds.
		HourOrMinuteSecondCount count = new HourOrMinuteSecondCount(allTime, distanceStartTime , 1000 * 60, vo, listener);
		count.start();
		return count;
	}

	@Override
	public void activityState() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		GoodsActivityVO vo = (GoodsActivityVO) list.get(position);

		String typeStr = "";
		String activtiyStr = "";
		// Statuses "0" and "2" share the grey style and "1" uses the gold style with white text.
		// Any other status leaves the label and time empty and keeps the recycled holder's
		// styling.
		switch (vo.getActivityStatus()){
			case "0":
				typeStr = "未开始";
				if(!Utility.isEmpty(vo.getStartTime())){
					activtiyStr = " 开始时间 "+TimeUtil.getTime1(vo.getStartTime());
				}

				setColor(holder,R.mipmap.activity_end,R.mipmap.activity_end_bg,Color.rgb(220, 221, 221),Color.rgb(51, 51, 51));
				break;

			case "1":
				typeStr = "进行中";
				if(!Utility.isEmpty(vo.getEndTime())){
					activtiyStr = " 结束时间 "+TimeUtil.getTime1(vo.getEndTime());
				}

				setColor(holder,R.mipmap.activity_start,R.mipmap.activity_start_bg,Color.rgb(198, 156, 109),Color.rgb(255, 255, 255));
				break;

			case "2":
				typeStr = "已结束";
				if(!Utility.isEmpty(vo.getEndTime())){
					activtiyStr = " 结束时间 "+TimeUtil.getTime1(vo.getEndTime());
				}

				setColor(holder,R.mipmap.activity_end,R.mipmap.activity_end_bg,Color.rgb(220, 221, 221),Color.rgb(51, 51, 51));
				break;
		}

		holder.tv_activity_type.setText(typeStr);
		holder.tv_activity_timeOrPrice.setText(vo.getSubTitle()+activtiyStr);
		holder.tv_activity_name.setText(vo.getActivityName());

		// Only the last row hides its divider.
		if(list.size()-1 == position){
			first =false;
			holder.line.setVisibility(View.GONE);
		}else {
			holder.line.setVisibility(View.VISIBLE);
		}
		
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The position is read when the tap happens, so a row moved after binding
					// reports where it is now.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
	}

	private void setColor(ViewHolder holder, int mipmapStart, int mipmapStartBg, int tvActivityTypeBg, int tvActivityTypeTextColor) {
		holder.tv_activity_type.setCompoundDrawablesWithIntrinsicBounds(mipmapStart,0,0,0);
		holder.mRelativeLayout_activity.setBackgroundResource(mipmapStartBg);
		holder.tv_activity_type.setBackgroundColor(tvActivityTypeBg);
		holder.tv_activity_type.setTextColor(tvActivityTypeTextColor);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.store_activity_item, parent,
				false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.tv_activity_type = (TextView) view.findViewById(R.id.tv_activity_type);
		viewHolder.tv_activity_name = (TextView) view.findViewById(R.id.tv_activity_name);
		viewHolder.tv_activity_timeOrPrice = (TextView) view.findViewById(R.id.tv_activity_timeOrPrice);
		viewHolder.mRelativeLayout_activity = (RelativeLayout)view.findViewById(R.id.mRelativeLayout_activity);
		viewHolder.line = (View) view.findViewById(R.id.line);
		return viewHolder;
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_activity_type, tv_activity_name, tv_activity_timeOrPrice;
		View line;
		RelativeLayout mRelativeLayout_activity;
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	public interface OnItemClickLitener {
		public void onItemClick(View view, int position);
		public void onItemLongClick(View view, int position);
	}

	/**
	 * Takes effect only for rows bound after it is set, since onBindViewHolder attaches click
	 * handlers only when a listener exists.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
