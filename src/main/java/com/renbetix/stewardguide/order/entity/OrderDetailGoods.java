/*
 * Describes one goods line inside an order's details: identity, name, picture, spec text, prices
 * and quantity at order time, its discount, and what was refunded or returned, with the individual
 * refund entries. Most accessors are plain. getRefundList and getDiscountType replace a missing
 * value with a default and store it, so reading either one can change the object.
 */
package com.renbetix.stewardguide.order.entity;

import com.renbetix.stewardguide.system.utils.Utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailGoods implements Serializable {
    private String id;
    /**
     * Coupon quantity is held as a String, unlike the BigDecimal quantity below.
     */
    private String ticketQuantity;
    private String goodsId;               //商品ID
    private String goodsName;             //商品名称
    /**
     * The discount is kept as text here, while CreateOrderEntity holds it as a BigDecimal, so
     * moving a value between the two needs a conversion.
     */
    private String discount;             //商品折扣
    /**
     * These codes differ from CreateOrderEntity's DISCOUNT_TYPE constants: here "0" is no
     * discount, "1" member and "2" custom.
     */
    private String discountType;          //0无折扣 1会员折扣 2自定义折扣
    private String goodsPic;            //商品图片
    private String specInfo;              //商品规格内容
    private BigDecimal priceNow;        //下单时商品价格
    private BigDecimal originalPrice;        //原价
    /**
     * The lowest price is stored as a String, not as a BigDecimal like priceNow and originalPrice.
     */
    private String lowestPrice;          //最低限价
    private BigDecimal quantity;       //商品数量
    private String goodsCode;             //商品编码货号
    private BigDecimal refundAmount; //退款金额
    /**
     * Count of returned items, per its comment kept for purchase-sale and offline orders.
     */
    private BigDecimal returnNum; //退款件数进销和离线
    private List<OrderDetailRefundInfoEntity> refundList; //退款信息
    private BigDecimal ticketPreferential; //优惠券优惠金额
    /**
     * Filled when the order is queried: "0" means on sale, "1" means sale stopped.
     */
    private String goodsStatus;             //商品状态 0：在售  1：停售 查询订单的时候填

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTicketQuantity() {
        return ticketQuantity;
    }

    public void setTicketQuantity(String ticketQuantity) {
        this.ticketQuantity = ticketQuantity;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public BigDecimal getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(BigDecimal priceNow) {
        this.priceNow = priceNow;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    /**
     * Creates and stores an empty list when none is set, so callers can add refund entries without
     * a null check and the additions stay on this object.
     */
    public List<OrderDetailRefundInfoEntity> getRefundList() {
        if (refundList == null){
            refundList = new ArrayList<>();
        }
        return refundList;
    }

    public void setRefundList(List<OrderDetailRefundInfoEntity> refundList) {
        this.refundList = refundList;
    }

    public BigDecimal getTicketPreferential() {
        return ticketPreferential;
    }

    public void setTicketPreferential(BigDecimal ticketPreferential) {
        this.ticketPreferential = ticketPreferential;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * An empty type reads as "0", and that value is written back so the field and later reads
     * agree.
     */
    public String getDiscountType() {
        if (Utility.isEmpty(discountType)){
            discountType = "0";
        }
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }
}
