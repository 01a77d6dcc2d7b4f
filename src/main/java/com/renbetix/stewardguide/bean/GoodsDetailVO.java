/*
 * Extends the program's goods detail type with extra properties. Each is a plain field whose
 * getter returns exactly the value its setter stored.
 */
package com.renbetix.stewardguide.bean;

import java.math.BigDecimal;

import java.util.List;

/** The older screens' GoodsDetailVO: the program's, plus the fields the older code reads. */
public class GoodsDetailVO extends com.renbetix.stewardguide.goods.entity.GoodsDetailVO {
    private String isAdd;

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }
    /**
     * The setter keeps the caller's list reference rather than a copy, and the getter hands back
     * that same reference. Adding or removing pictures through either side therefore changes what
     * this object reports, and a null list is stored as null.
     */
    private List<String> picList;

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }
    private String goodsCollect;

    public String getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(String goodsCollect) {
        this.goodsCollect = goodsCollect;
    }
    /**
     * goodsStar is a BigDecimal, so equals treats 4.5 and 4.50 as different while compareTo treats
     * them as equal; use compareTo when comparing ratings.
     */
    private BigDecimal goodsStar;

    public BigDecimal getGoodsStar() {
        return goodsStar;
    }

    public void setGoodsStar(BigDecimal goodsStar) {
        this.goodsStar = goodsStar;
    }
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
    private String isThank;

    public String getIsThank() {
        return isThank;
    }

    public void setIsThank(String isThank) {
        this.isThank = isThank;
    }
    private String groupPrice;

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * The accessors keep the lowercase t after get and set, so the bean property name derived from
     * them is tGoodsAttrDetails, matching the field.
     */
    private String tGoodsAttrDetails;

    public String gettGoodsAttrDetails() {
        return tGoodsAttrDetails;
    }

    public void settGoodsAttrDetails(String tGoodsAttrDetails) {
        this.tGoodsAttrDetails = tGoodsAttrDetails;
    }
    private String goodsType;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
