/*
 * Serializable holder for one viewed goods entry: the goods type, the goods id and one picture
 * address, all kept as text behind plain accessors.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class ViewGoodsVO implements Serializable {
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
    /**
     * Carries a single picture only; there is no list of pictures.
     */
    private String picOne;

    public String getPicOne() {
        return picOne;
    }

    public void setPicOne(String picOne) {
        this.picOne = picOne;
    }
}
