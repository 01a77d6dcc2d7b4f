/*
 * A plain pair of strings, accept time and accept station, for one trace point; times stay as
 * received text with no parsing.
 */
package com.renbetix.stewardguide.order.entity;

/**
 * 物流轨迹的一条（order.do?getOrderLogisticsInfo 的 obj.traces[]）：时间与站点描述。
 */
public class LogisticsVO {

    private String acceptTime;
    /**
     * Shown as the row content by LogisticsAdapter.
     */
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

}
