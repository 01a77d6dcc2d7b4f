/*
 * Carries one goods record's base fields as a mutable, Serializable bean: identity (id, goodsCode,
 * goodsName, goodsStatus), brand id and name, category ids at three levels with names for two of
 * them, and price and stock amounts held as BigDecimal. It has no logic beyond getters and
 * setters, so every value is exactly what the last setter stored. PutawayGoodsVO holds one of
 * these as its goodsJson and creates an empty one on first read when none was set.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class AddBaseGoodsVO implements Serializable {
    private String goodsCode;
    private String brandId;
    private String thridCategoryId;
    private String goodsName;
    private BigDecimal lowestPrice;
    private String brandName;
    private String thridCategoryName;
    /**
     * Stock starts at BigDecimal.ZERO so a new instance reports zero rather than null, but
     * setGoodsStock accepts null and getGoodsStock then returns it unchanged.
     */
    private BigDecimal goodsStock=BigDecimal.ZERO;
    private String id;
    private String goodsStatus;
    private String subCategoryName;
    /**
     * Kept separate from lowestPrice; the class does not derive either value from the other, so
     * both must be set explicitly.
     */
    private BigDecimal lowestPriceDiscount;
    /**
     * Only the top level has an id without a matching name field here; subCategoryId and
     * thridCategoryId each pair with a name field.
     */
    private String topCategoryId;
    /**
     * Independent of lowestPrice and lowestPriceDiscount; no comparison between the three prices
     * happens in this class.
     */
    private BigDecimal currentPrice;
    private String subCategoryId;


    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public BigDecimal getLowestPriceDiscount() {
        return lowestPriceDiscount;
    }

    public void setLowestPriceDiscount(BigDecimal lowestPriceDiscount) {
        this.lowestPriceDiscount = lowestPriceDiscount;
    }

    public String getTopCategoryId() {
        return topCategoryId;
    }

    public void setTopCategoryId(String topCategoryId) {
        this.topCategoryId = topCategoryId;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getThridCategoryId() {
        return thridCategoryId;
    }

    public void setThridCategoryId(String thridCategoryId) {
        this.thridCategoryId = thridCategoryId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getThridCategoryName() {
        return thridCategoryName;
    }

    public void setThridCategoryName(String thridCategoryName) {
        this.thridCategoryName = thridCategoryName;
    }

    public BigDecimal getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(BigDecimal goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }
}
