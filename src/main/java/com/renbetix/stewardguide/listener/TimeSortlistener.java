/*
 * Passes the start and end times as strings, so implementers must parse the format.
 */
package com.renbetix.stewardguide.listener;

public interface TimeSortlistener {
    void timeSort(String mStartTime, String mEndTime);
}
