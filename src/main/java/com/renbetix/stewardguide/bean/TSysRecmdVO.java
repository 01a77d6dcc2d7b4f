/*
 * Serializable holder for one recommended goods entry: its type, the recommended goods id, a
 * picture address, a name and the current price. Each value is read and written through a plain
 * getter and setter pair, with no checks and no derived values.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TSysRecmdVO implements Serializable {
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
    private String recmdGoodsId;

    public String getRecmdGoodsId() {
        return recmdGoodsId;
    }

    public void setRecmdGoodsId(String recmdGoodsId) {
        this.recmdGoodsId = recmdGoodsId;
    }
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    /**
     * The price is held as text, not as a number, so any arithmetic or formatting must parse it
     * first; a price that was never set stays null.
     */
    private String currentPrice;

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }
}
