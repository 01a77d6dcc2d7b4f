/*
 * Builds a year/month/day date picker out of three wheels from the wheel_date_picker layout and
 * keeps SelectDate as the "year-month-day" text of the current choice. The constructor fills the
 * year wheel with 100 years on each side of today and the month wheel with 1 to 12, then calls
 * LoadDays to size the day wheel for the chosen year and month. One listener on all three wheels
 * rebuilds the day range when year or month moves and rewrites SelectDate on every change.
 */
package com.example.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renbetix.stewardguide.R;

import java.util.Calendar;

public class WheelViewSample extends LinearLayout{

	
	private View mMenuView;
	private Context mContext;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private NumericWheelAdapter yearAdapter;
	private NumericWheelAdapter monthAdapter;
	private NumericWheelAdapter dayAdapter;

	/**
	 * Calendar.MONTH is zero-based, so curMonth is already a month-wheel index, while
	 * Calendar.DATE is the one-based day of the month.
	 */
	private int curYear = Calendar.getInstance().get(Calendar.YEAR);
	private int curMonth = Calendar.getInstance().get(Calendar.MONTH);
	private int curDay = Calendar.getInstance().get(Calendar.DATE);

	/**
	 * LoadDays adds MinYear to the year-wheel index to get the year back, so MinYear must equal
	 * the year adapter's start value.
	 */
	public int MaxYear = curYear + 100;
	public int MinYear = curYear - 100;

	public String YearStr = "年";
	public String MonthStr = "月";
	public String DayStr = "日";

	public int TextColor = 0xff101010;
	public int TextSize = 24;

	/**
	 * No zero padding is added, and month index 2 is written as "3".
	 */
	public String SelectDate = curYear + "-" + (curMonth + 1) + "-" + curDay;


	public WheelViewSample(Context context) {
		super(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.wheel_date_picker, null);
		year = (WheelView) mMenuView.findViewById(R.id.year);
		month = (WheelView) mMenuView.findViewById(R.id.month);
		day = (WheelView) mMenuView.findViewById(R.id.day);
		yearAdapter = new NumericWheelAdapter(context, MinYear, MaxYear);
		yearAdapter.setTextType(YearStr);
		yearAdapter.setTextColor(TextColor);
		yearAdapter.setTextSize(TextSize);
		year.setViewAdapter(yearAdapter);
		// Since MinYear is curYear - 100, this index is always 100, the middle of the 201 years.
		year.setCurrentItem(curYear - MinYear);
		monthAdapter = new NumericWheelAdapter(context, 1, 12);
		monthAdapter.setTextType(MonthStr);
		monthAdapter.setTextColor(TextColor);
		monthAdapter.setTextSize(TextSize);
		month.setViewAdapter(monthAdapter);
		month.setCurrentItem(curMonth);
		// LoadDays reads the year and month wheels, so it must run after both have adapters and
		// current items.
		LoadDays();
		day.setCurrentItem(curDay - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only year and month change the number of days, so only they rebuild the day
				// range. Every wheel, day included, updates SelectDate.
				if (wheel != day) {
					LoadDays();
				}
				SelectDate = yearAdapter.getItemText(year.getCurrentItem()) + "-"
						+ monthAdapter.getItemText(month.getCurrentItem()) + "-"
						+ dayAdapter.getItemText(day.getCurrentItem());
			}
		};
		year.addChangingListener(listener);
		month.addChangingListener(listener);
		day.addChangingListener(listener);
		addView(mMenuView);
	}



	/**
	 * Gives the day wheel a new adapter holding 1 up to the number of days in the selected month,
	 * and keeps the chosen day within that range.
	 */
	private void LoadDays() {
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 before year and month so that, for example, today being the 31st
		// with February selected cannot roll the calendar into March and give the wrong day count.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, MinYear
				+ year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int dnum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayAdapter = new NumericWheelAdapter(mContext, 1, dnum);
		dayAdapter.setTextType(DayStr);
		dayAdapter.setTextColor(TextColor);
		dayAdapter.setTextSize(TextSize);
		day.setViewAdapter(dayAdapter);
		// If day 31 (index 30) was selected and the new month has 30 days, min(30, 31) gives 30,
		// so index 29 is selected.
		int cur = Math.min(dnum, day.getCurrentItem() + 1);
		day.setCurrentItem(cur - 1, true);
	}
}
