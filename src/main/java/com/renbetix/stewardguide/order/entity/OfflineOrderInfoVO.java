/*
 * One paid quick or offline order in a list. It holds the id and customer id, the buyer's name and
 * photo, pay time, paid amount, item quantity, a regiment status, wxUserId and wxUserBindId, a
 * picture address, coupon discount and a completion flag. Every field has a getter and setter and
 * no behaviour, so values are exactly what was stored.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;

/**
 * 极速开单 / 线下订单列表的一行（getPaidQuickOrderList 的 list[]）。
 */
public class OfflineOrderInfoVO {

    private String id;
    private String customerId;
    private String userName;
    private String photo;
    /**
     * Primitive long defaults to 0, so an order without a pay time cannot be told apart from time
     * zero.
     */
    private long payTime;
    private BigDecimal payAmount;
    /**
     * quantityAmount is a BigDecimal rather than an int count, so fractional values survive, and
     * it must be checked for null.
     */
    private BigDecimal quantityAmount;
    /**
     * regimentStatus and completeFlag are free-form string codes that nothing here restricts to a
     * set of values, so comparisons belong to callers and should use equals, not ==.
     */
    private String regimentStatus;
    /**
     * wxUserId and wxUserBindId are kept side by side as separate strings; this class does not
     * link them.
     */
    private String wxUserId;
    private String wxUserBindId;
    private String picUrl;
    private BigDecimal ticketPreferential;
    private String completeFlag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    public BigDecimal getQuantityAmount() {
        return quantityAmount;
    }

    public void setQuantityAmount(BigDecimal quantityAmount) {
        this.quantityAmount = quantityAmount;
    }

    public String getRegimentStatus() {
        return regimentStatus;
    }

    public void setRegimentStatus(String regimentStatus) {
        this.regimentStatus = regimentStatus;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public void setWxUserBindId(String wxUserBindId) {
        this.wxUserBindId = wxUserBindId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }

    public String getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

}
