/*
 * One row of an order list, carrying order identity and state codes, a goods summary, amounts, the
 * customer and their WeChat binding ids, and the guide and store that handled it. Apart from
 * goodsImagesArray, fields start at Java defaults: strings and amounts are null and orderTime is 0
 * until set. The raw goodsImages text and the derived goodsImagesArray are stored side by side,
 * and this class does not keep them in sync; changing one through its setter leaves the other
 * untouched. Being Serializable, a whole row can be passed between screens, and its image list is
 * serialised with it.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的一行（order.do?orderList 的 obj.list[]），也是 OrderVisitVO 的父类。
 * source "1" 线上 / "2" 线下；goodsImagesArray 由 JsonParse 从 goodsImages 拆出，不为 null。
 */
public class OrderListEntity implements Serializable {

    private String orderId;
    private String source;
    private String orderType;
    private String orderStatus;
    private String deliveryType;
    private String goodsImages;
    private String goodsName;
    private String goodsCode;
    /**
     * Counts are kept as strings even though amounts use BigDecimal. They must be parsed before
     * any arithmetic and may hold whatever text was sent.
     */
    private String goodsNum;
    private String ticketQuantity;
    private String refundQuantity;
    /**
     * A primitive long, so an order without a time reads as 0 rather than null. No unit conversion
     * is done here.
     */
    private long orderTime;
    /**
     * Pay, fare and refund amounts are each null when absent; none of them is derived from the
     * others in this class.
     */
    private BigDecimal payAmount;
    private BigDecimal fareAmount;
    private BigDecimal refundAmount;
    private String customerId;
    private String customerName;
    private String customerAvatar;
    private String customerStatus;
    /**
     * wxUserId and wxUserBindId are passed through unchanged; this class makes no link between
     * them and customerId.
     */
    private String wxUserId;
    private String wxUserBindId;
    private String guideId;
    private String guideName;
    private String storeName;
    /**
     * These flags are raw strings, so checks must compare against the exact text the source uses.
     */
    private String canRefundAll;
    private String completeFlag;
    /**
     * Starts as an empty ArrayList, so a row built without parsing still yields a list.
     * setGoodsImagesArray replaces the reference, and passing null there makes the getter return
     * null.
     */
    private List<String> goodsImagesArray = new ArrayList<>();

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSource() {
        return source;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public String getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(String goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getTicketQuantity() {
        return ticketQuantity;
    }

    public void setTicketQuantity(String ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }

    public String getRefundQuantity() {
        return refundQuantity;
    }

    public void setRefundQuantity(String refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getFareAmount() {
        return fareAmount;
    }

    public void setFareAmount(BigDecimal fareAmount) {
        this.fareAmount = fareAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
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

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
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

    public String getCanRefundAll() {
        return canRefundAll;
    }

    public void setCanRefundAll(String canRefundAll) {
        this.canRefundAll = canRefundAll;
    }

    public String getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public List<String> getGoodsImagesArray() {
        return goodsImagesArray;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * entity.
     */
    public void setGoodsImagesArray(List<String> goodsImagesArray) {
        this.goodsImagesArray = goodsImagesArray;
    }
}
