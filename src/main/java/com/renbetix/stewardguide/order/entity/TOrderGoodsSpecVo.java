/*
 * Serializable bean carrying one order line's spec texts together with its bought quantity,
 * refund, return and discount amounts. Its getters and setters store and return values without any
 * checks or conversion.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class TOrderGoodsSpecVo implements Serializable{

    /**
     * The string fields start as empty strings and quantity, refundAmount and returnNum start as
     * BigDecimal.ZERO, so a new object returns no null from those getters until a setter is given
     * null.
     */
    private String specId = "";

    private String specOne = "";

    private String specTwo = "";

    private String specInfo  = "";
    /**
     * 订单明细 - 购买数量
     */
    private BigDecimal quantity  = BigDecimal.ZERO;

    /**
     * 订单明细ID
     */
    private String detailId = "";

    /**
     * 订单明细 - 商品退款金额
     */
    private BigDecimal refundAmount = BigDecimal.ZERO;

    /**
     * 退货数量
     */
    private BigDecimal returnNum = BigDecimal.ZERO;
    /**
     * 价格优惠
     */
    private BigDecimal pricePreferential;
    /**
     * 兑换卷优惠金额
     */
    private BigDecimal ticketPreferential;


    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecOne() {
        return specOne;
    }

    public void setSpecOne(String specOne) {
        this.specOne = specOne;
    }

    public String getSpecTwo() {
        return specTwo;
    }

    public void setSpecTwo(String specTwo) {
        this.specTwo = specTwo;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * Unlike the other amounts, pricePreferential and ticketPreferential have no initial value and
     * stay null until set, so callers must check them before doing BigDecimal arithmetic.
     */
    public BigDecimal getPricePreferential() {
        return pricePreferential;
    }

    public void setPricePreferential(BigDecimal pricePreferential) {
        this.pricePreferential = pricePreferential;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }
}
