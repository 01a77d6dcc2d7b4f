/*
 * Pairs a goods id with the list of SpecInfoVo entries used to change that goods item's spec
 * details; neither field has a default, so both read null until set.
 */
package com.renbetix.stewardguide.order.entity;

import java.util.List;

public class ModifyOrderGoodsSpecInfoEntity {
    private String goodsId;
    private List<SpecInfoVo> specInfoList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public List<SpecInfoVo> getSpecInfoList() {
        return specInfoList;
    }

    public void setSpecInfoList(List<SpecInfoVo> specInfoList) {
        this.specInfoList = specInfoList;
    }
}
