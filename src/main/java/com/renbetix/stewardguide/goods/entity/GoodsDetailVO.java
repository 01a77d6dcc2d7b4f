/*
 * Serializable summary of one goods for display: id, name, brand name, two BigDecimal prices, two
 * picture strings and a spec text, with plain getters and setters and no logic.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsDetailVO implements Serializable {

    private String id;
    private String goodsName;
    private String brandName;
    /**
     * Prices are BigDecimal so amounts keep exact decimal digits; BigDecimal.equals also compares
     * scale, so 1.5 and 1.50 are unequal there while compareTo returns 0.
     */
    private BigDecimal currentPrice;
    /**
     * actPrice is its own field and stays null when not set; nothing here falls back to
     * currentPrice.
     */
    private BigDecimal actPrice;
    private String picOne;
    private String smallPic;
    private String specInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getActPrice() {
        return actPrice;
    }

    public void setActPrice(BigDecimal actPrice) {
        this.actPrice = actPrice;
    }

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
}
