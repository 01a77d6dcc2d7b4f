/*
 * Declares the two calls that open the start-time and end-time pickers.
 */
package com.renbetix.stewardguide.goods.utils;

/**
 * 时间选择控件
 */

public interface GoodsTimePickerViewShowListener {
    void startTimeShow();
    void endTimeShow();
}
