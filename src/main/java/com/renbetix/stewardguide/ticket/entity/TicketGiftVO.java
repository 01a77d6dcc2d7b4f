/*
 * Plain serializable holder for one coupon's detail fields, filled through setters and read back
 * through getters with no checks or conversion. Stock, quantity, sales, price, money and purchase
 * fields are all kept as Strings, so any arithmetic or comparison on them must parse the text
 * first, while the begin and end times are primitive longs that read as 0 when never set.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * @class describe 优惠券详情实体类
 */
public class TicketGiftVO implements Serializable {
    private String id;//优惠券ID
    private String ruleDesc;//优惠券的规则描述
    private String goodsName;//商品名称
    /**
     * Held as text rather than a number; an empty or non-numeric value passes through unchanged,
     * so a caller that parses it must handle that case.
     */
    private String goodsStock;//库存
    private String totalQuantity;//总数量
    private String totalSoldNum;//总销量
    private String currentPrice;
    private String totalMoney;
    /**
     * Primitive long, so an unset time reads as 0 and cannot be told apart from a real zero value.
     */
    private long beginTime;//开始时间
    private long endTime;//结束时间
    private String custType;
    /**
     * Kept as text next to purchaseNum; nothing here relates the two, so any limit check lives
     * with whoever reads them.
     */
    private String purchaseLimit;
    private String purchaseNum;
    private String dynamicDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getPurchaseLimit() {
        return purchaseLimit;
    }

    public void setPurchaseLimit(String purchaseLimit) {
        this.purchaseLimit = purchaseLimit;
    }

    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }
    public String getCustType() {
        return custType;
    }

    public void setCustType(String custType) {
        this.custType = custType;
    }

    public String getTotalSoldNum() {
        return totalSoldNum;
    }

    public void setTotalSoldNum(String totalSoldNum) {
        this.totalSoldNum = totalSoldNum;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getPurchaseNum() {
        return purchaseNum;
    }

    public void setPurchaseNum(String purchaseNum) {
        this.purchaseNum = purchaseNum;
    }

    public String getDynamicDesc() {
        return dynamicDesc;
    }

    public void setDynamicDesc(String dynamicDesc) {
        this.dynamicDesc = dynamicDesc;
    }
}
