/*
 * Describes one goods line in a refund's details. It holds the name, code and picture; the
 * discount, original and current price; the bought and returned quantities; a spec summary string
 * with its header columns and per-spec entries; and an optional list of pictures. All fields are
 * simple getter/setter pairs with no logic. Money and counts use BigDecimal, so they stay exact
 * and may be fractional.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 退款详情里的一个商品（OrderInfoVO.detailList），specInfoVoList 是它的规格明细。
 */
public class DetailVO {

    private String goodsName;
    private String goodsCode;
    private String goodsPic;
    private BigDecimal discount;
    private BigDecimal originalPrice;
    private BigDecimal priceNow;
    /**
     * quantity and returnNum are BigDecimal, not int, so compare them with compareTo, not equals:
     * 2 and 2.0 are not equal under equals.
     */
    private BigDecimal quantity;
    private BigDecimal returnNum;
    private String specInfo;
    /**
     * The array is stored and returned by reference, so changes made through the returned array
     * show up in this object.
     */
    private String[] specHeader;
    /**
     * Per-spec entries for this goods line; null until set.
     */
    private List<TOrderGoodsSpecVo> specInfoVoList;
    // 合并显示时第一个商品带上整单的商品图
    private List<String> goodsPicList;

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

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(BigDecimal priceNow) {
        this.priceNow = priceNow;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String[] getSpecHeader() {
        return specHeader;
    }

    public void setSpecHeader(String[] specHeader) {
        this.specHeader = specHeader;
    }

    public List<TOrderGoodsSpecVo> getSpecInfoVoList() {
        return specInfoVoList;
    }

    public void setSpecInfoVoList(List<TOrderGoodsSpecVo> specInfoVoList) {
        this.specInfoVoList = specInfoVoList;
    }

    public List<String> getGoodsPicList() {
        return goodsPicList;
    }

    public void setGoodsPicList(List<String> goodsPicList) {
        this.goodsPicList = goodsPicList;
    }
}
