/*
 * Holds a report line split into offline and online order counts, quantities and money, plus a
 * total amount, a guide name and id, and a dateTime value. Every figure is a String; only dateTime
 * is a long.
 */
package com.renbetix.stewardguide.statistics.entity;

public class ReportNumberVO {

    /**
     * Fields are package-private, so code in the same package can read them without the accessors.
     */
    String offlineSingular;//线下订单
    String offlineQuantity;//线下数量
    String offlineMoney;//线下金额
    String onlineQuantity;//线上数量
    String onlineMoney;//线上金额
    String onlineSingular;//线上订单
    /**
     * countMoney is stored on its own and is not computed from the online and offline money here.
     */
    String countMoney;//合计金额
    /**
     * dateTime is a primitive long, so it defaults to 0 rather than null when never set.
     */
    long dateTime;

    public String getOfflineSingular() {
        return offlineSingular;
    }

    public void setOfflineSingular(String offlineSingular) {
        this.offlineSingular = offlineSingular;
    }

    public String getOfflineQuantity() {
        return offlineQuantity;
    }

    public void setOfflineQuantity(String offlineQuantity) {
        this.offlineQuantity = offlineQuantity;
    }

    public String getOfflineMoney() {
        return offlineMoney;
    }

    public void setOfflineMoney(String offlineMoney) {
        this.offlineMoney = offlineMoney;
    }

    public String getOnlineQuantity() {
        return onlineQuantity;
    }

    public void setOnlineQuantity(String onlineQuantity) {
        this.onlineQuantity = onlineQuantity;
    }

    public String getOnlineMoney() {
        return onlineMoney;
    }

    public void setOnlineMoney(String onlineMoney) {
        this.onlineMoney = onlineMoney;
    }

    public String getOnlineSingular() {
        return onlineSingular;
    }

    public void setOnlineSingular(String onlineSingular) {
        this.onlineSingular = onlineSingular;
    }

    public String getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(String countMoney) {
        this.countMoney = countMoney;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    /**
     * These fields are declared after their accessors; field order has no effect on the class.
     */
    String guideName;//导购名
    String guideId;//导购ID

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

}
