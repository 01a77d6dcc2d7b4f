/*
 * Extends the order list row with a store-visit record: visit id, enterprise id, customer names,
 * avatar and phone, the last time at the store, elapsed days, hours and minutes, items bought, a
 * deal flag, and a visit status with its title. The elapsed-time fields are set from outside;
 * nothing here derives them from payTime.
 */
package com.renbetix.stewardguide.order.entity;

/**
 * Inherits every field and accessor of OrderListEntity, so a visit row can be passed wherever an
 * order list row is expected.
 */
public class OrderVisitVO extends OrderListEntity {

    // 访问ID
    private String saleVisitId;
    // 企业ID
    private String cid;
    // 昵称
    private String custName;
    // 昵称
    private String nickname;
    // 最后一次到店时间
    private long payTime;
    // 头像
    private String picUrl;
    // 手机号
    private String userPhone;

    /**
     * days, hours and minutes are independent ints that default to 0; no code here keeps them
     * consistent or converts between them.
     */
    private int days;

    private int hours;
    // 分钟前到店
    private int minutes;
    // 购买总件数
    private String quantityAmount;
    // 成交标识 0 未成交 1 已成交 2 其它到店
    private String dealFlag;
    //到店状态 0到访 1进店 2到访转销售成交
    private int visitStatus;
    //到店状态--，防止跟上面的重复
    private String visitStatusTitle;

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getQuantityAmount() {
        return quantityAmount;
    }

    public void setQuantityAmount(String quantityAmount) {
        this.quantityAmount = quantityAmount;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSaleVisitId() {
        return saleVisitId;
    }

    public void setSaleVisitId(String saleVisitId) {
        this.saleVisitId = saleVisitId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVisitStatusTitle() {
        return visitStatusTitle;
    }

    public void setVisitStatusTitle(String visitStatusTitle) {
        this.visitStatusTitle = visitStatusTitle;
    }
}
