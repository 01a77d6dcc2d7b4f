/*
 * Holds a full goods order as one flat object. It covers identity and status, time stamps as
 * strings, customer and wx ids, receiver address parts, money amounts, the buyer's message, guide
 * and store names, a refund-all flag, and the goods lines in voList. Types are mixed: most amounts
 * are BigDecimal, while payAmount and quantityAmount are strings, so callers must convert before
 * any sum.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品订单详情（tOrderInfoController.do?getNewOrderByIdPlus 的 obj）。收货人字段按服务端拼写为 reciver*。
 */
public class OrderDetailEntity {

    private String id;
    private String orderNo;
    /**
     * orderStatus and deliveryType are string codes that this class gives no meaning, so compare
     * them with equals.
     */
    private String orderStatus;
    private String deliveryType;
    /**
     * All the times (order, pay, send and close) are raw strings. No parsing or ordering check
     * happens here, so a pay time earlier than the order time passes through unchanged.
     */
    private String orderTime;
    private String payTime;
    private String payMethod;
    private String sendTime;
    private String closeTime;
    /**
     * Customer fields and the receiver fields below are stored independently; nothing copies one
     * into the other.
     */
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String customerAvatar;
    /**
     * customerStatus is a string code kept exactly as received.
     */
    private String customerStatus;
    private String wxUserId;
    private String wxUserBindId;
    /**
     * The receiver address comes in four pieces (province, city, region and detail), so a display
     * address must be joined by the caller, for example province + city + region + detail.
     */
    private String reciverName;
    private String reciverPhone;
    private String reciverProvince;
    private String reciverCity;
    private String reciverRegion;
    private String reciverDetailInfo;
    /**
     * orderAmount, guidePrivilege, ticketPreferential, fareAmount and goodsCodeAmount are
     * BigDecimal and may be null. Use compareTo rather than equals, since 1.0 and 1.00 differ
     * under equals.
     */
    private BigDecimal orderAmount;
    private BigDecimal guidePrivilege;
    private BigDecimal ticketPreferential;
    private BigDecimal fareAmount;
    /**
     * Unlike the other amounts, payAmount is a String. It needs new BigDecimal(payAmount) before
     * it can be added to fareAmount, and that constructor throws NumberFormatException on empty or
     * non-numeric text.
     */
    private String payAmount;
    private BigDecimal goodsCodeAmount;
    /**
     * Like payAmount, this is a String that callers parse when they need a number.
     */
    private String quantityAmount;
    private String vipCode;
    private String orderMessage;
    private String guideName;
    private String storeName;
    /**
     * toGuideId is a plain id string, stored independently of guideName.
     */
    private String toGuideId;
    /**
     * canRefundAll is a String rather than a boolean, so a check must compare against the exact
     * text the producer uses.
     */
    private String canRefundAll;
    /**
     * Goods lines of the order. The list is null until set, so check for null before iterating.
     */
    private List<OrderDetailGoods> voList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    /**
     * No setter pairs with this getter, so closeTime stays null on an object built with setters.
     */
    public String getCloseTime() {
        return closeTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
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

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getReciverPhone() {
        return reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverCity() {
        return reciverCity;
    }

    public void setReciverCity(String reciverCity) {
        this.reciverCity = reciverCity;
    }

    public String getReciverRegion() {
        return reciverRegion;
    }

    public void setReciverRegion(String reciverRegion) {
        this.reciverRegion = reciverRegion;
    }

    public String getReciverDetailInfo() {
        return reciverDetailInfo;
    }

    public void setReciverDetailInfo(String reciverDetailInfo) {
        this.reciverDetailInfo = reciverDetailInfo;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * No setter exists for guidePrivilege, so it stays null on an object built with setters.
     */
    public BigDecimal getGuidePrivilege() {
        return guidePrivilege;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }

    public BigDecimal getFareAmount() {
        return fareAmount;
    }

    public void setFareAmount(BigDecimal fareAmount) {
        this.fareAmount = fareAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * Takes the text as given with no numeric check, so an empty string is accepted here and fails
     * only when it is parsed later.
     */
    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Read-only like guidePrivilege: there is no setter, so it stays null unless the field is
     * filled directly.
     */
    public BigDecimal getGoodsCodeAmount() {
        return goodsCodeAmount;
    }

    public String getQuantityAmount() {
        return quantityAmount;
    }

    public void setQuantityAmount(String quantityAmount) {
        this.quantityAmount = quantityAmount;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getToGuideId() {
        return toGuideId;
    }

    public void setToGuideId(String toGuideId) {
        this.toGuideId = toGuideId;
    }

    public String getCanRefundAll() {
        return canRefundAll;
    }

    public void setCanRefundAll(String canRefundAll) {
        this.canRefundAll = canRefundAll;
    }

    public List<OrderDetailGoods> getVoList() {
        return voList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getVoList, and edits made through getVoList change this object.
     */
    public void setVoList(List<OrderDetailGoods> voList) {
        this.voList = voList;
    }
}
