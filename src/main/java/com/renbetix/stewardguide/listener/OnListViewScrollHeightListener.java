/*
 * Reports the scroll distance as a single int value, y.
 */
package com.renbetix.stewardguide.listener;

/**
 * 线上订单页面，ListView滚动的距离
 */
public interface OnListViewScrollHeightListener {

    void onScrollHeight(int y);
}
