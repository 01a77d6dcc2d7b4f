/*
 * Holds the goods, price, delivery, receiver and refund fields of one detail record as a flat
 * Serializable bean; prices, fares, quantity and sum are BigDecimal, while ids, statuses, times
 * and refundAmount are Strings.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the derived one
 * and instances serialized before cannot be read back.
 */
public class DetailVO implements Serializable {
    /**
     * There is no constructor or validation, so a partly filled instance is possible and any
     * getter can return null.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
    private String specInfo;

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
    /**
     * BigDecimal keeps decimal amounts exact: 0.1 plus 0.2 gives 0.3 here, where double arithmetic
     * gives 0.30000000000000004.
     */
    private BigDecimal priceNow;

    public BigDecimal getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(BigDecimal priceNow) {
        this.priceNow = priceNow;
    }
    /**
     * quantity is BigDecimal too, so any product with priceNow stays in BigDecimal; both must be
     * non-null first, since multiply throws NullPointerException on a null argument.
     */
    private BigDecimal quantity;

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }
    /**
     * refundAmount is a String, unlike the BigDecimal amounts, so it must be converted, for
     * example with new BigDecimal(refundAmount), before combining; that constructor throws
     * NumberFormatException on non-numeric text.
     */
    private String refundAmount;

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }
    private String goodsPic;

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
    private String refundSource;

    public String getRefundSource() {
        return refundSource;
    }

    public void setRefundSource(String refundSource) {
        this.refundSource = refundSource;
    }
    /**
     * userId, deliveryNo and the other ids are Strings, so leading zeros and long values survive
     * unchanged.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String deliveryNo;

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }
    private String deliveryType;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }
    private String deliveryCode;

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }
    private String deliveryName;

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }
    /**
     * evaluationStatus, sellerStatus and the type fields are free text; the bean checks no allowed
     * values.
     */
    private String evaluationStatus;

    public String getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(String evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }
    /**
     * The reciver spelling is part of the property names, as in getReciverName; renaming the field
     * changes the name any reflective mapper sees.
     */
    private String reciverName;

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }
    private String reciverPhone;

    public String getReciverPhone() {
        return reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }
    private String reciverAddress;

    public String getReciverAddress() {
        return reciverAddress;
    }

    public void setReciverAddress(String reciverAddress) {
        this.reciverAddress = reciverAddress;
    }
    /**
     * fare and farePre are separate BigDecimal values; nothing here derives one from the other.
     */
    private BigDecimal fare;

    public BigDecimal getFare() {
        return fare;
    }

    public void setFare(BigDecimal fare) {
        this.fare = fare;
    }
    private String refundNo;

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }
    /**
     * addTime is an unparsed String, so ordering by it compares characters, which matches time
     * order only when every value has the same fixed-width format.
     */
    private String addTime;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
    private String sellerStatus;

    public String getSellerStatus() {
        return sellerStatus;
    }

    public void setSellerStatus(String sellerStatus) {
        this.sellerStatus = sellerStatus;
    }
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
    private String guideFareType;

    public String getGuideFareType() {
        return guideFareType;
    }

    public void setGuideFareType(String guideFareType) {
        this.guideFareType = guideFareType;
    }
    private String specId;

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }
    /**
     * sum is stored as given, not computed from priceNow and quantity, so it can differ from their
     * product.
     */
    private BigDecimal sum;

    public BigDecimal getSum() {
        return sum;
    }

    public void setSum(BigDecimal sum) {
        this.sum = sum;
    }
    private BigDecimal farePre;

    public BigDecimal getFarePre() {
        return farePre;
    }

    public void setFarePre(BigDecimal farePre) {
        this.farePre = farePre;
    }
    /**
     * Compare these with compareTo rather than equals: 10.0 and 10.00 are unequal under equals
     * because their scales differ, though compareTo returns 0.
     */
    private BigDecimal lowestPrice;

    public BigDecimal getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(BigDecimal lowestPrice) {
        this.lowestPrice = lowestPrice;
    }
    private BigDecimal originalPrice;

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }
}
