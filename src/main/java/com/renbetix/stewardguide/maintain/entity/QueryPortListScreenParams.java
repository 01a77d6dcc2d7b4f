/*
 * Holds three text filters for a port-list screen query: a day range, a sent flag and a date type.
 * Each stays null until its setter runs, and none is parsed or checked here.
 */
package com.renbetix.stewardguide.maintain.entity;

public class QueryPortListScreenParams {

    private String dateRange;   //距离生日/发卡 天数
    private String isSent;      //是否发卡：0未发卡发1已发卡
    private String dateType;    //时间类型：1生日 2激活生日 3节假日

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getIsSent() {
        return isSent;
    }

    public void setIsSent(String isSent) {
        this.isSent = isSent;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
