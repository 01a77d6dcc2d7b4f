/*
 * One offline order row for a visit list: the buyer's name and phone, a picture address, pay time,
 * paid amount and coupon discount, as plain getter/setter fields without validation.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;

/**
 * 线下订单回访列表的一行。
 */
public class OfflineOrderDetailVO {

    private String userName;
    private String userPhone;
    private String picUrl;
    /**
     * Primitive long, so an unset pay time reads as 0 instead of null.
     */
    private long payTime;
    /**
     * Amounts are BigDecimal and are null when never set, so check them before arithmetic such as
     * payAmount.subtract(ticketPreferential).
     */
    private BigDecimal payAmount;
    private BigDecimal ticketPreferential;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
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

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }

}
