/*
 * Callback interface through which a caller receives a chosen month as an int.
 */
package com.renbetix.stewardguide.my.listener;

/**
 * 选择月份的回调
 */

public interface OnChooseMonthListener {

    void chooseMonth(int month);
}
