/*
 * Extends the my package's TPersonSpaceProductEntity with a picture, a goods id and a goods type,
 * all strings stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TPersonSpaceProductEntity: the program's, plus the fields the older code reads. */
public class TPersonSpaceProductEntity extends com.renbetix.stewardguide.my.entity.TPersonSpaceProductEntity {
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
    /**
     * Free text that stays null until set, and no set of allowed types is checked here.
     */
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
