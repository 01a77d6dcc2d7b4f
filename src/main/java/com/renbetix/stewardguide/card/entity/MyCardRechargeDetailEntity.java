/*
 * Plain holder of one recharge's details: card and customer ids, card name, guide name, the paid
 * and bonus amounts as BigDecimal, brand names, and the order time as text.
 */
package com.renbetix.stewardguide.card.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 储值充值详情（wallet.do?getCardOrderInfo 的 obj）。orderTime 是毫秒时间的文本。
 */
public class MyCardRechargeDetailEntity {

    private String cardId;
    private String cid;
    private String cardName;
    private String guideName;
    /**
     * Amounts are BigDecimal so money keeps exact decimal digits. Combine or compare them with add
     * and compareTo rather than equals, because equals also compares scale: 100.0 and 100.00 are
     * not equal.
     */
    private BigDecimal orderAmount;
    private BigDecimal givenAmount;
    private List<String> brandName;
    /**
     * Parse this with Long.parseLong before building a date; text that is not a number makes that
     * call throw NumberFormatException.
     */
    private String orderTime;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getGivenAmount() {
        return givenAmount;
    }

    public List<String> getBrandName() {
        return brandName;
    }

    public void setBrandName(List<String> brandName) {
        this.brandName = brandName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
