/*
 * Holds one month of sales totals as read by MonthFormsAdapter: discount, goods and order counts,
 * original and paid amounts as BigDecimal, and the month as a string.
 */
package com.renbetix.stewardguide.statistics.entity;

import java.math.BigDecimal;

public class MonthFormsVO {
    /**
     * Fields are package-private with plain getters and setters. No field is checked or defaulted,
     * so any of them may be null until set.
     */
    BigDecimal discount;//折扣
    BigDecimal goodsCount;//数量
    BigDecimal orderCount;//订单数
    /**
     * MonthFormsAdapter shows createMonth as-is, so its format is whatever was stored.
     */
    String createMonth;//创建时间
    BigDecimal orderAmount;//原价
    BigDecimal payAmount;//实付

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(BigDecimal goodsCount) {
        this.goodsCount = goodsCount;
    }

    public BigDecimal getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(BigDecimal orderCount) {
        this.orderCount = orderCount;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public void setCreateMonth(String createMonth) {
        this.createMonth = createMonth;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }
}
