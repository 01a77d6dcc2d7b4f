/*
 * One product entry of a personal space: the goods id, goods type and first picture, read-only
 * through getters, with unset values reading as null.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class TPersonSpaceProductEntity implements Serializable {
    private String goodsId;
    private String goodsType;
    private String picOne;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getPicOne() {
        return picOne;
    }
}
