/*
 * Plain holder of one card transaction as parsed text: id, type code, type description, amount and
 * time are all strings.
 */
package com.renbetix.stewardguide.card.entity;

/**
 * 顾客储值卡的一笔交易（wallet.do?getCardOrderListByCid 的 obj.list[]）。
 * orderType: R1/R2 充值，C0 线下消费，C1 线上消费，T 退款，D 扣除。
 */
public class CustomerCardDealEntity {

    private String orderId;
    private String orderType;
    private String orderTypeDesc;
    /**
     * The amount arrives as text, so a sum or comparison must parse it first, and an amount that
     * is absent stays null.
     */
    private String orderAmount;
    private String orderTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
