/*
 * Serializable record of one goods that needs more pictures, holding its name, code and a list of
 * picture URL strings.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods waiting for more pictures: its name, code and picture URLs.
 */
public class ReplenishGoodsPicEntity implements Serializable {

    private String goodsName;
    private String goodsCode;
    /**
     * Unlike PhotoPreviewEntity's list, this one starts null and stays null until setList is
     * called.
     */
    private List<String> list;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
