/*
 * Holds one collected goods row as Strings: id, type, name, brand, first picture, current price,
 * collect time and an invalid marker, with plain getters and setters.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class CollectGoodsVO implements Serializable {
    /**
     * isInvalid is text, not a boolean, so callers compare it as a String and an unset value reads
     * as null.
     */
    private String isInvalid;

    public String getIsInvalid() {
        return isInvalid;
    }

    public void setIsInvalid(String isInvalid) {
        this.isInvalid = isInvalid;
    }
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
    private String goodsId;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    /**
     * currentPrice is kept as a String, so it is displayed as given and must be parsed, for
     * example with new BigDecimal, before arithmetic.
     */
    private String currentPrice;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }
    /**
     * collectTime is an unparsed String; sorting by it compares characters, not times.
     */
    private String collectTime;

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    private String picOne;

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }
}
