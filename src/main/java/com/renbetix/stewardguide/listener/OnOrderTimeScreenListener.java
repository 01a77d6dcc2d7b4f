/*
 * Time filter callback in which every value is a string except the isInitialized flag.
 */
package com.renbetix.stewardguide.listener;

/**
 * 订单时间线筛选
 */
public interface OnOrderTimeScreenListener {

    void orderTimeScreen(String screenTimeType, String screenStartTime, String screenEndTime, String timeType, String days, boolean isInitialized);
}
