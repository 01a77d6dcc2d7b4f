/*
 * Callback that passes two CheckBox views, yearNo and calendar, to the implementer.
 */
package com.renbetix.stewardguide.customer.listener;

import android.widget.CheckBox;

public interface CustomerBirthdayWheelListener {
    /**
     * 日历中控件的获取

     */
    void getYearCheckBox(CheckBox yearNo,CheckBox calendar);
}
