/*
 * Read-only recharge record for a list row: order id, customer name, card name, avatar, the paid
 * and bonus amounts as exact BigDecimal, and the order time as text.
 */
package com.renbetix.stewardguide.customer.entity;

import java.math.BigDecimal;

/**
 * 储值卡充值记录。
 */
public class MyCardOrderEntity {

    private String cardOrderId;
    private String name;
    private String cardName;
    private String avatar;
    /**
     * Compare these amounts with compareTo, because BigDecimal.equals also checks scale and treats
     * 50.0 and 50.00 as different.
     */
    private BigDecimal orderAmount;
    private BigDecimal givenAmount;    // 赠送
    private String orderTime;

    public String getCardOrderId() {
        return cardOrderId;
    }

    public String getName() {
        return name;
    }

    public String getCardName() {
        return cardName;
    }

    public String getAvatar() {
        return avatar;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public BigDecimal getGivenAmount() {
        return givenAmount;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
