/*
 * Describes one goods line of an offline order by free text, a count and a gift marker.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;

public class ReplenishOrderGoodsVO {
    //商品描述
    private String goodsDesc;
    //商品数量
    private BigDecimal goodsNum;
    //赠品标识，1-赠品，0-非赠品
    private int type;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
