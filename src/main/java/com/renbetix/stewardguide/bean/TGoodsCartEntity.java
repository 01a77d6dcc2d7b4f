/*
 * Describes one cart line, and through list a group of lines, with goods data, price, quantity and
 * fare fields. Amounts and counts are BigDecimal, while flags and types are strings. Every setter
 * stores its argument unchanged and every getter returns it, so nothing here computes a total or
 * checks one field against another. Java serialization writes the object together with any nested
 * list.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class TGoodsCartEntity implements Serializable {
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    /**
     * Null until set. BigDecimal.equals treats 1.0 and 1.00 as different, so compare prices with
     * compareTo.
     */
    private BigDecimal currentPrice;

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
    private String picOne;

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    private String specInfo;

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
    /**
     * As a BigDecimal, fractional and negative counts are held as given. For example, multiplying
     * 2 by a price of 9.90 gives 19.80.
     */
    private BigDecimal quantity;

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
    /**
     * This is a string, not a boolean, and its value is stored as given and never interpreted
     * here.
     */
    private String isInvalid;

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }
    /**
     * Holds nested lines of the same type. The setter keeps the caller's reference, so the same
     * list may be shared.
     */
    private List<TGoodsCartEntity> list;

    public List<TGoodsCartEntity> getList() {
        return list;
    }

    public void setList(List<TGoodsCartEntity> list) {
        this.list = list;
    }
    /**
     * The sum is stored, not derived, so setting list or quantity leaves it unchanged, and a
     * caller that edits lines must set it again.
     */
    private BigDecimal sum;

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }
    /**
     * Null until set, like every other object field here.
     */
    private BigDecimal combinationAloneComNum;

    public BigDecimal getCombinationAloneComNum() {
        return combinationAloneComNum;
    }

    public void setCombinationAloneComNum(BigDecimal combinationAloneComNum) {
        this.combinationAloneComNum = combinationAloneComNum;
    }
    private String specId;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
    /**
     * guideFareType and fareType are separate fields, and neither is ever copied into the other.
     */
    private String guideFareType;

    public String getGuideFareType() {
        return guideFareType;
    }

    public void setGuideFareType(String guideFareType) {
        this.guideFareType = guideFareType;
    }
    /**
     * fare and farePre are independent values, and nothing here subtracts one from the other or
     * from goodsFarePreferential.
     */
    private BigDecimal fare;

    public BigDecimal getFare() {
        return fare;
    }

    public void setFare(BigDecimal fare) {
        this.fare = fare;
    }
    private BigDecimal farePre;

    public BigDecimal getFarePre() {
        return farePre;
    }

    public void setFarePre(BigDecimal farePre) {
        this.farePre = farePre;
    }
    /**
     * Kept apart from currentPrice, and nothing here checks that it is not above it.
     */
    private BigDecimal lowestPrice;

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String fareType;

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }
    private String farePreferentialType;

    public String getFarePreferentialType() {
        return farePreferentialType;
    }

    public void setFarePreferentialType(String farePreferentialType) {
        this.farePreferentialType = farePreferentialType;
    }
    private BigDecimal goodsFarePreferential;

    public BigDecimal getGoodsFarePreferential() {
        return goodsFarePreferential;
    }

    public void setGoodsFarePreferential(BigDecimal goodsFarePreferential) {
        this.goodsFarePreferential = goodsFarePreferential;
    }
    /**
     * Free-form string that stays null until set.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
