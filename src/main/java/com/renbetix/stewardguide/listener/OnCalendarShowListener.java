package com.renbetix.stewardguide.listener;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 日历控件间的交互
 */
public interface OnCalendarShowListener {

    /** 日历控件, tvStart 是否显示tiShi1 */
    void showCalendar(String tvStart, TextView tiShi1);

    /** 重置时间,时间置空 tvStart  1、2*/
    void resetTime(TextView tvStart, TextView tiShi1, RelativeLayout rlView);
}
