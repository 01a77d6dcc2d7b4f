/*
 * Builds a year/month/day wheel picker limited to the current month and the two before it, ending
 * at today. configWheel must run first: it stores the views and reads the current date, setting
 * minYear to last year when the current month is January or February. createWheelView then
 * inflates the picker, fills the wheels through initMonth and initDay, and rebuilds dependent
 * wheels when the year wheel or month wheel stops scrolling. Wheel indexes are offsets from
 * minYear, minMonth and day 1, and minMonth is rewritten each time the month wheel is rebuilt, so
 * month offsets refer to the last year passed to initMonth.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.listener.OnTimeChooseListener;
import com.renbetix.stewardguide.system.wheelview.NumericWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.OnWheelScrollListener;
import com.renbetix.stewardguide.system.wheelview.WheelView;

import java.util.Calendar;

public class ThreeMonthWheelUtils {
    private int sysYear;//当前年
    private int sysMonth;//当前月
    private int sysDay;//当前日
    private int minYear;//最小年份
    /**
     * Lowest month on the month wheel as of the last initMonth call; set as a side effect of
     * getMinMonth and used to turn month indexes into month numbers.
     */
    private int minMonth;//最小月份

    private Context context;

    private LayoutInflater layoutInflater;
    private LinearLayout mLinearLayout;
    private View include_bottom;

    private Calendar calendar;


    public void configWheel(Context context, LayoutInflater layoutInflater, LinearLayout mLinearLayout, View include_bottom) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.mLinearLayout = mLinearLayout;
        this.include_bottom = include_bottom;
        //当前时间
        calendar = Calendar.getInstance();
        sysYear = calendar.get(Calendar.YEAR);
        sysMonth = calendar.get(Calendar.MONTH) + 1;
        sysDay = calendar.get(Calendar.DATE);
        //最小时间
        if (sysMonth < 3) {
            minYear = sysYear - 1;
        } else {
            minYear = sysYear;
        }
    }

    private boolean flag = false;

    public TextView createWheelView(final OnTimeChooseListener listener) {
        final View contentView = layoutInflater.inflate(R.layout.wheel_date_picker, null);

        // 初始化控件
        final TextView cancelView = (TextView) contentView.findViewById(R.id.text_cancel);
        final TextView okView = (TextView) contentView.findViewById(R.id.text_ok);
        final TextView titleView = (TextView) contentView.findViewById(R.id.text_title);


        final WheelView year = (WheelView) contentView.findViewById(R.id.year);
        final WheelView month = (WheelView) contentView.findViewById(R.id.month);
        final WheelView day = (WheelView) contentView.findViewById(R.id.day);
        final WheelView hour = (WheelView) contentView.findViewById(R.id.hour);

        day.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        // Years run from minYear to the current year, so the wheel holds at most two entries.
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(context, minYear, sysYear);
        numericWheelAdapter1.setLabel("年");
        year.setViewAdapter(numericWheelAdapter1);
        year.setCyclic(true);

        // Must come before month.setCurrentItem below, because it sets minMonth for the current
        // year, which that index depends on.
        initMonth(month, sysYear);
        initDay(day, sysYear, sysMonth);

        // 添加change事件
        year.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Rebuilds months for the chosen year first, then clamps the month index to the
                // new range and rebuilds days for the resulting month, clamping the day the same
                // way; e.g. in February, moving to last year leaves only December, so
                // maxMonthIndex is 12 − 12 = 0.
                int year_num = year.getCurrentItem() + minYear;
                //最小日月
                initMonth(month, year_num);
                int maxMonthIndex = getMaxMonth(year_num) - minMonth;
                if (month.getCurrentItem() > maxMonthIndex)
                    month.setCurrentItem(maxMonthIndex);
                //最大日月
                int month_num = month.getCurrentItem() + minMonth;
                initDay(day, year_num, month_num);
                int maxDayIndex = getMaxDay(year_num, month_num) - 1;
                if (day.getCurrentItem() > maxDayIndex)
                    day.setCurrentItem(maxDayIndex);
            }
        });

        // 添加change事件
        month.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int year_num = year.getCurrentItem() + minYear;
                int month_num = month.getCurrentItem() + minMonth;
                initDay(day, year_num, month_num);
                day.setCurrentItem(sysDay - 1);
            }
        });


        // 设置可见条目数量
        year.setVisibleItems(7);
        month.setVisibleItems(7);
        day.setVisibleItems(7);
        hour.setVisibleItems(7);
        // Starts on today: on May 20 the months run 3–5, so the month index is 5 − 3 = 2 and the
        // day index is 19.
        year.setCurrentItem(sysYear - minYear);
        month.setCurrentItem(sysMonth - minMonth);
        day.setCurrentItem(sysDay - 1);
        // 设置点击事件
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLinearLayout.setVisibility(View.GONE);
                if (include_bottom != null)
                    include_bottom.setVisibility(View.VISIBLE);
            }
        });

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLinearLayout.setVisibility(View.GONE);
                // Converts indexes back to values with the same offsets; the hour is passed as its
                // raw index.
                int year_num = year.getCurrentItem() + minYear;
                int month_num = month.getCurrentItem() + minMonth;
                int day_num = day.getCurrentItem() + 1;
                int hour_num = hour.getCurrentItem();
                listener.chooseComplete(year_num, month_num, day_num, hour_num);
            }
        });


        if (mLinearLayout != null)
            mLinearLayout.addView(contentView);
        return titleView;
    }


    /**
     * 初始化月
     *
     * @param month
     * @param year_num
     */
    private void initMonth(WheelView month, int year_num) {
        // getMinMonth is evaluated before getMaxMonth in the argument list and updates minMonth as
        // it runs.
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(context, getMinMonth(year_num), getMaxMonth(year_num), "%02d", "");
        numericWheelAdapter2.setLabel("月");
        month.setViewAdapter(numericWheelAdapter2);
        month.setCyclic(true);
    }


    /**
     * 初始化天
     *
     * @param day
     * @param year_num
     * @param month_num
     */
    private void initDay(WheelView day, int year_num, int month_num) {

        // Days run from 1 to getMaxDay, so the current month stops at today.
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(context, 1, getMaxDay(year_num, month_num), "%02d", "");
        numericWheelAdapter.setLabel("日");
        day.setViewAdapter(numericWheelAdapter);
        day.setCyclic(true);
    }


    /**
     * 最大月份
     *
     * @param year
     * @return 若获取年份为获取日期的年份，则最大月份为当前几月份
     * 否则为12月
     */
    private int getMaxMonth(int year) {
        // Only the previous year in January or February ends at December; every other year ends at
        // the current month.
        if (year == minYear && sysMonth < 3) {
            return 12;
        } else {
            return sysMonth;
        }
    }

    /**
     * 最小月份
     *
     * @param year
     * @return 若获取年份为获取日期的年份，则最小月份为当前几月份减2（最小为1）
     * 否则为上一年的11月或12月
     */
    private int getMinMonth(int year) {
        // For the previous year, January starts at 11 and February at 12, so three months are
        // covered in total; otherwise the range starts two months back, floored at 1.
        if (year == minYear && sysMonth < 3) {
            switch (sysMonth) {
                case 1:
                    minMonth = 11;
                    break;
                case 2:
                    minMonth = 12;
                    break;
            }
        } else {
            minMonth = (sysMonth - 2 > 0) ? sysMonth - 2 : 1;
        }
        return minMonth;
    }

    /**
     * 最大日
     *
     * @param year  年份
     * @param month 月份
     * @return 若获取月份为获取日期的月份，则最大月份为当前日
     * 否则为计算该月最大日
     */
    private int getMaxDay(int year, int month) {
        // Compares the month without the year and caps the current month at today's day.
        if (sysMonth == month) {
            return sysDay;
        } else {
            return getDay(year, month);
        }
    }


    /**
     * 计算该月最大日
     *
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        // Any year divisible by 4 counts as a leap year, giving February 29 days; other months get
        // 31 or 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }


}
