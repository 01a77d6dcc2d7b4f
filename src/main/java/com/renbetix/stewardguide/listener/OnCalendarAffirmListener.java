/*
 * Calendar callback: either a chosen CalendarBean with a boolean state, or a separate error
 * signal.
 */
package com.renbetix.stewardguide.listener;

import com.codbking.calendar.CalendarBean;

/**
 * 设置时间按钮的状态
 */
public interface OnCalendarAffirmListener {

    void affirmTime(CalendarBean date, boolean state);

    /** Toast提示错误开始时间 */
    void errorToast();
}
