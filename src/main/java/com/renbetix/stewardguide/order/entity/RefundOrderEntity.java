/*
 * One after-sales list row: refund identity and status, quantity and amount, the goods involved,
 * and the customer with their WeChat ids. Only goodsImagesArray has an initial value, an empty
 * list; all other references start null and refundTime starts at 0. The raw goodsImages string and
 * goodsImagesArray are independent fields, so updating one through its setter does not update the
 * other. Unlike OrderListEntity this class is not Serializable, so a row cannot travel in an
 * Intent extra as it stands.
 */
package com.renbetix.stewardguide.order.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后列表的一行（order.do?getRefundOrderList 的 obj.list[]）。goodsImagesArray 由 JsonParse 从 goodsImages 拆出。
 */
public class RefundOrderEntity {

    private String refundId;
    private String refundNo;
    /**
     * A primitive long, so a missing time reads as 0; no unit conversion is done here.
     */
    private long refundTime;
    private String refundStatus;
    private String refundQuantity;
    /**
     * Unlike OrderListEntity, the refund amount is a String here. It must be parsed, e.g. new
     * BigDecimal(getRefundAmount()), before any sum or comparison, and that parse fails on null or
     * non-numeric text.
     */
    private String refundAmount;
    private String goodsName;
    private String goodsCode;
    private String goodsImages;
    private String customerId;
    private String customerName;
    private String customerAvatar;
    private String customerStatus;
    private String wxUserId;
    private String wxUserBindId;
    /**
     * Non-null by default, but setGoodsImagesArray stores whatever reference it receives,
     * including null, and shares it with the caller.
     */
    private List<String> goodsImagesArray = new ArrayList<>();

    public String getRefundId() {
        return refundId;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(long refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundQuantity() {
        return refundQuantity;
    }

    public void setRefundQuantity(String refundQuantity) {
        this.refundQuantity = refundQuantity;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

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

    public String getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(String goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public void setWxUserBindId(String wxUserBindId) {
        this.wxUserBindId = wxUserBindId;
    }

    public List<String> getGoodsImagesArray() {
        return goodsImagesArray;
    }

    public void setGoodsImagesArray(List<String> goodsImagesArray) {
        this.goodsImagesArray = goodsImagesArray;
    }
}
