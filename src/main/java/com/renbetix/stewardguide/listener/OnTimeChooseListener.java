/*
 * Reports a time range as separate lower and upper bounds for hours and minutes.
 */
package com.renbetix.stewardguide.listener;

public interface OnTimeChooseListener {

    void chooseComplete(int hourMin, int hourMax, int minuteMin, int minuteMax);
}
