/*
 * Lists store activities, each with a status label and colours, a subtitle, and start and end
 * times, and runs a countdown timer per activity. upDataList replaces the list, cancels the
 * previous timers and starts new ones for activities that have not started or are running. Each
 * timer gets this adapter as its OnActivityListener, and activityState answers by redrawing all
 * rows. Elements are held as Object but cast to GoodsActivityVO in both upDataList and
 * onBindViewHolder, so every element must be of that type. Clicks and long clicks go to an
 * optional OnItemClickLitener.
 */
package com.renbetix.stewardguide.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.invalid.GoodsActivityVO;
import com.renbetix.stewardguide.listener.OnActivityListener;
import com.renbetix.stewardguide.system.utils.HourOrMinuteSecondCount;
import com.renbetix.stewardguide.system.utils.TimeUtil;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class StoreActivityAdapter extends RecyclerView.Adapter<StoreActivityAdapter.ViewHolder> implements OnActivityListener{

	private LayoutInflater mInflater;
	private boolean first = true;
	private List<Object> list;

	/**
	 * Holds the timers started by the last upDataList call so the next call can cancel them. It is
	 * null until upDataList first runs, because the constructor starts no timers.
	 */
	public List<HourOrMinuteSecondCount> countList = null;

	/**
	 * These are shared across binds, not kept per row. They are written only when the bound item
	 * has both times; otherwise the values from an earlier bind are shown.
	 */
	private String activtiyStr1 = "";
	private String activtiyStr2 = "";

	public StoreActivityAdapter(Context context, List<Object> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	public void upDataList(List<Object> list) {
		this.list = list;
		// Stops the previous list's timers before countList is replaced, so only timers for the
		// current list remain referenced and cancellable.
		if (countList != null) {
			for (HourOrMinuteSecondCount count : countList) {
				count.cancel();
			}
		}
		countList = new ArrayList<>();
		// The double cast through List<?> compiles without a check. An element that is not a
		// GoodsActivityVO fails with ClassCastException when the loop reaches it.
		List<GoodsActivityVO> list1 = (List<GoodsActivityVO>) (List<?>) list;
		for (GoodsActivityVO activity : list1) {
			// The status must not be null, because a switch on a null String throws
			// NullPointerException. Any status other than "0" and "1", such as "2", starts no
			// timer.
			switch (activity.getActivityStatus()){
				//未开始
				case "0":
					// For an activity that has not started, the countdown runs from the system
					// time to the end time, and the whole span is passed as finishTime. For
					// example, with start 1000, end 5000 and system 2000, it counts down 3000 with
					// finishTime 4000.
					if (!Utility.isEmpty(activity.getStartTime())) {
                        // Each call adds its countdown to countList, so after the loop it holds
                        // every countdown started for this list.
                        countList.add(setCountDown(
                                activity, activity.getEndTime() - activity.getSystemTime(),
                                activity.getEndTime() - activity.getStartTime(), this));
                    }
					break;
				//进行中
				case "1":
					if (!Utility.isEmpty(activity.getEndTime())) {
                        // A running activity counts down from the system time to its end time,
                        // with finishTime 0.
                        countList.add(setCountDown(
                                activity, activity.getEndTime() - activity.getSystemTime(),
                                0, this));
                    }
					break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns a countdown that is already started. It ticks every 60 * 1000 ms, which is one
	 * minute, and finishTime is passed through unchanged, as 0 for running activities.
	 */
	private static HourOrMinuteSecondCount setCountDown(final GoodsActivityVO activity,
                                                        long millisInFuture, long finishTime, OnActivityListener refresh) {
		HourOrMinuteSecondCount countDown = new HourOrMinuteSecondCount(
				millisInFuture, finishTime,60 * 1000, activity, refresh);
		countDown.start();
		return countDown;
	}

	@Override
	public void activityState() {
		// Called back by the countdown timers. It redraws every row, because the callback carries
		// no position.
		notifyDataSetChanged();
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView tv_activity_type;
		TextView tv_activity_name;
		TextView tv_activity_timeOrPrice;
		RelativeLayout mRelativeLayout_activity;
		View line;
		TextView tv_startTime;
		TextView tv_endTime;
		public ViewHolder(View itemView)
		{
			super(itemView);
		}
	}

	@Override
	public int getItemCount()
	{
		return list.size();
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position)
	{
		// Each bind casts its element again, so a mixed list fails here at the first wrong
		// element.
		GoodsActivityVO activityVO = (GoodsActivityVO) list.get(position);

		if (!Utility.isEmpty(activityVO.getStartTime()) && !Utility.isEmpty(activityVO.getEndTime())) {
			activtiyStr1 = TimeUtil.getTime1(activityVO.getStartTime());
			activtiyStr2 = TimeUtil.getTime1(activityVO.getEndTime());
		}

		String type = "";

		// Statuses "0" and "2" share the grey style and "1" gets the highlighted one. Any other
		// value leaves a recycled row's earlier drawable and colours in place, with an empty type
		// label.
		switch (activityVO.getActivityStatus()) {
			case "0":
				setColor(holder, R.mipmap.activity_end, R.mipmap.activity_end_bg, Color.rgb(220, 221, 221), Color.rgb(51, 51, 51));
				type = "未开始";
				break;
			case "1":
				setColor(holder, R.mipmap.activity_start, R.mipmap.activity_start_bg, Color.rgb(198, 156, 109), Color.rgb(255, 255, 255));
				type = "进行中";
				break;
			case "2":
				setColor(holder, R.mipmap.activity_end, R.mipmap.activity_end_bg, Color.rgb(220, 221, 221), Color.rgb(51, 51, 51));
				type = "已结束";
				break;
		}

		holder.tv_activity_type.setText(type);
		holder.tv_activity_timeOrPrice.setText(activityVO.getSubTitle());
		// tv_startTime shows both times joined by " / ", and tv_endTime repeats the end time.
		holder.tv_startTime.setText(activtiyStr1 + " / " + activtiyStr2);
		holder.tv_endTime.setText(activtiyStr2);
		holder.tv_activity_name.setText(activityVO.getActivityName());

		// The divider is hidden only under the last row. The else branch is needed because holders
		// are recycled and may still carry GONE from an earlier last-row bind.
		if (list.size() - 1 == position) {
			first = false;
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}
		// Listeners are attached only if setOnItemClickLitener was called before this bind. The
		// layout position is read at click time, so moves that happen after binding are respected.
		if (mOnItemClickLitener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
					// Returning false reports the long press as not consumed.
					return false;
				}
			});
		}
	}

	/**
	 * In order, the parameters are: the type label's left drawable, a background resource for the
	 * row layout, the label's background colour, and its text colour.
	 */
	private void setColor(ViewHolder holder, int setCompoundDrawablesWithIntrinsicBounds, int setBackgroundColor, int setBackgroundColor1, int setTextColor) {
		holder.tv_activity_type.setCompoundDrawablesWithIntrinsicBounds(setCompoundDrawablesWithIntrinsicBounds, 0 ,0 , 0);
		holder.mRelativeLayout_activity.setBackgroundResource(setBackgroundColor);
		holder.tv_activity_type.setBackgroundColor(setBackgroundColor1);
		holder.tv_activity_type.setTextColor(setTextColor);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the parent but with attachToRoot false. The root's layout params then
		// match the parent, while RecyclerView does the attaching itself.
		View view = mInflater.inflate(R.layout.store_activity_item, parent,false);
		ViewHolder holder = new ViewHolder(view);
		holder.tv_activity_type = (TextView) view.findViewById(R.id.tv_activity_type);
		holder.tv_activity_name = (TextView) view
				.findViewById(R.id.tv_activity_name);
		holder.tv_activity_timeOrPrice = (TextView) view
				.findViewById(R.id.tv_activity_timeOrPrice);
		holder.mRelativeLayout_activity = (RelativeLayout) view
				.findViewById(R.id.mRelativeLayout_activity);
		holder.line = view.findViewById(R.id.line);
		holder.tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
		holder.tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
		return holder;
	}

	/**
	 * 点击和长按事件
	 */

	private OnItemClickLitener mOnItemClickLitener;

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);

		void onItemLongClick(View view, int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

}
