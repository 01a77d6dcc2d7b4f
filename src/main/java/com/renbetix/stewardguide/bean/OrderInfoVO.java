/*
 * Holds one order as a mutable serializable bean: a list of DetailVO lines, receiver address
 * parts, amounts as BigDecimal, and times, numbers and statuses as String. Each getter returns
 * exactly what its setter last stored. Nothing ties the amounts together, so totals such as
 * orderAmount against fareAmount and ticketPreferential are whatever the filling code supplies.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderInfoVO implements Serializable {
    /**
     * The setter stores the caller's list itself and the getter returns it, so both sides share
     * one list. A null list stays null, and callers that iterate it must check first.
     */
    private List<DetailVO> voList;

    public List<DetailVO> getVoList() {
        return voList;
    }

    public void setVoList(List<DetailVO> voList) {
        this.voList = voList;
    }
    private String orderMessage;

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }
    /**
     * The receiver address is split into province, city, region and detail fields that are stored
     * separately, so building one address string is left to whoever reads them.
     */
    private String reciverName;

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }
    private String reciverPhone;

    public String getReciverPhone() {
        return reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }
    private String reciverProvince;

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }
    private String reciverCity;

    public String getReciverCity() {
        return reciverCity;
    }

    public void setReciverCity(String reciverCity) {
        this.reciverCity = reciverCity;
    }
    private String reciverRegion;

    public String getReciverRegion() {
        return reciverRegion;
    }

    public void setReciverRegion(String reciverRegion) {
        this.reciverRegion = reciverRegion;
    }
    private String reciverDetailInfo;

    public String getReciverDetailInfo() {
        return reciverDetailInfo;
    }

    public void setReciverDetailInfo(String reciverDetailInfo) {
        this.reciverDetailInfo = reciverDetailInfo;
    }
    /**
     * The BigDecimal amounts keep the scale they were set with: equals treats 10.0 and 10.00 as
     * different, while compareTo treats them as equal. Each amount starts as null, so arithmetic
     * on an unset amount throws NullPointerException.
     */
    private BigDecimal fareAmount;

    public BigDecimal getFareAmount() {
        return fareAmount;
    }

    public void setFareAmount(BigDecimal fareAmount) {
        this.fareAmount = fareAmount;
    }
    private BigDecimal orderAmount;

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    /**
     * orderTime, payTime and sendTime are Strings that are never parsed here, so their format is
     * whatever the source sends. Sorting them as text is only chronological if that format is
     * fixed-width, for example a zero-padded year-month-day.
     */
    private String orderTime;

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
    private String payNo;

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
    private String payTime;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
    private String sendTime;

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    private BigDecimal ticketPreferential;

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     * quantityAmount is text, not a number, so summing it needs a parse that handles null and
     * non-numeric values.
     */
    private String quantityAmount;

    public String getQuantityAmount() {
        return quantityAmount;
    }

    public void setQuantityAmount(String quantityAmount) {
        this.quantityAmount = quantityAmount;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    private String postCode;

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
    /**
     * isFind and isGive are String flags rather than booleans, so they can hold any text or null.
     * A caller must compare against the exact values the source uses.
     */
    private String isFind;

    public String getIsFind() {
        return isFind;
    }

    public void setIsFind(String isFind) {
        this.isFind = isFind;
    }
    private String isGive;

    public String getIsGive() {
        return isGive;
    }

    public void setIsGive(String isGive) {
        this.isGive = isGive;
    }
}
