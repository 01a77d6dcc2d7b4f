/*
 * Pairs a single timeStemp string with a list of timeStemp strings in a Serializable bean; the
 * list is not initialised, so getTimeStempList returns null until a list is set.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.List;

public class NewCommodityTimeSortVO implements Serializable {
    private String timeStemp;
    private List<String> timeStempList;

    public String getTimeStemp() {
        return timeStemp;
    }

    public void setTimeStemp(String timeStemp) {
        this.timeStemp = timeStemp;
    }

    public List<String> getTimeStempList() {
        return timeStempList;
    }

    public void setTimeStempList(List<String> timeStempList) {
        this.timeStempList = timeStempList;
    }
}
