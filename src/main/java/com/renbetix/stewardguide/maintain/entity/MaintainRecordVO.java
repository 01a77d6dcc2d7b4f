/*
 * Data holder for a single customer maintenance record. It covers the contact (customer id and
 * phone), the displayed title, subtitle and content, the time as text, an optional linked order,
 * and the visit's type and status. All fields are plain values behind getters and setters with no
 * validation, so unset fields stay null. Being Serializable, the whole record can be stored or
 * passed on as one object.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A maintenance record of a customer (000066), also sent as the pending record of a share (pref temporary_share_data, 000065).
 */
public class MaintainRecordVO implements Serializable {

    private String customerId;
    private String phoneNo;
    private String title;
    private String subTitle;
    private String content;
    private String contentType;//2 图片
    /**
     * Kept as a String exactly as received; no date parsing happens here, so the format is
     * whatever the producer wrote.
     */
    private String concatTime;
    private String orderNo;
    /**
     * BigDecimal keeps the amount exact; it is null when no order amount was set, so check it
     * before calling arithmetic methods such as add or compareTo.
     */
    private BigDecimal orderAmount;
    private String orderId;
    private String orderType;
    /**
     * Record type, visit status and visit type are opaque string codes; this class gives them no
     * meaning and does no comparison, so callers must compare with equals, not ==.
     */
    private String type;
    private String visitStatus;
    private String visitType;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getConcatTime() {
        return concatTime;
    }

    public void setConcatTime(String concatTime) {
        this.concatTime = concatTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }
}
