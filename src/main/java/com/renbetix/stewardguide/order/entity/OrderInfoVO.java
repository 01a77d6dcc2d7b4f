/*
 * A mutable holder for one order's detail view: receiver address parts, order and refund figures,
 * timestamps as text, and two lists of DetailVO line items. Every accessor is a plain get or set
 * with no defaults, so any field that was never supplied stays null, including both lists. Unlike
 * the neighbouring entity classes it does not implement Serializable. It cannot go into an Intent
 * extra or Bundle as a Serializable without changing its declaration.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * 退款详情（tOrderInfoController.do?getNewOrderById 的 "object"）。
 */
public class OrderInfoVO {

    private String id;
    /**
     * Payment link for the order; it stays null when never set, and nothing here builds or checks
     * it.
     */
    private String payUrl;
    private String orderStatus;
    private String reciverName;
    private String reciverPhone;
    private String reciverProvince;
    private String reciverCity;
    private String reciverRegion;
    private String reciverDetailInfo;
    private String orderMessage;
    private String guideName;
    private String storeName;
    private String orderNo;
    /**
     * Quantity and amount use BigDecimal so decimal values keep their exact scale. A missing value
     * is null, not zero, so callers doing arithmetic must check for null first.
     */
    private BigDecimal returnNum;
    private BigDecimal refundAmount;
    private String refundStatus;
    /**
     * Both times are stored as text exactly as received, with no parsing or format check here.
     */
    private String addTime;
    private String refundTime;
    /**
     * detailList and voList share an element type but are independent fields. Neither is
     * initialised, so reading either before it is set returns null rather than an empty list.
     */
    private List<DetailVO> detailList;
    private List<DetailVO> voList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReciverName() {
        return reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getReciverPhone() {
        return reciverPhone;
    }

    public void setReciverPhone(String reciverPhone) {
        this.reciverPhone = reciverPhone;
    }

    public String getReciverProvince() {
        return reciverProvince;
    }

    public void setReciverProvince(String reciverProvince) {
        this.reciverProvince = reciverProvince;
    }

    public String getReciverCity() {
        return reciverCity;
    }

    public void setReciverCity(String reciverCity) {
        this.reciverCity = reciverCity;
    }

    public String getReciverRegion() {
        return reciverRegion;
    }

    public void setReciverRegion(String reciverRegion) {
        this.reciverRegion = reciverRegion;
    }

    public String getReciverDetailInfo() {
        return reciverDetailInfo;
    }

    public void setReciverDetailInfo(String reciverDetailInfo) {
        this.reciverDetailInfo = reciverDetailInfo;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public List<DetailVO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailVO> detailList) {
        this.detailList = detailList;
    }

    public List<DetailVO> getVoList() {
        return voList;
    }

    public void setVoList(List<DetailVO> voList) {
        this.voList = voList;
    }
}
