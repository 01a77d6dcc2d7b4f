/*
 * Serializable bundle for sharing several goods: the id string, a count, one GoodsVO and a GoodsVO
 * list, with plain accessors.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Several goods shared at once: goodsIds is a csv of ids, number their count.
 */
public class MoreGoodsShareEntity implements Serializable {

    private String goodsIds;
    /**
     * number is set on its own and never derived from goodsIds or goodsList; with goodsIds "a,b,c"
     * it stays 0 until setNumber(3) is called.
     */
    private int number;
    private GoodsVO goodsVO;
    private List<GoodsVO> goodsList;

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public GoodsVO getGoodsVO() {
        return goodsVO;
    }

    public void setGoodsVO(GoodsVO goodsVO) {
        this.goodsVO = goodsVO;
    }

    public List<GoodsVO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsVO> goodsList) {
        this.goodsList = goodsList;
    }
}
