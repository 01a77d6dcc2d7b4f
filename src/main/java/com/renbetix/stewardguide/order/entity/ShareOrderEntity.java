/*
 * A serializable bundle of what is needed to push an order to a customer: order id, payment link,
 * picture URL, total item count and total price. The totals are held as display strings, so
 * whoever builds the entity decides their formatting; nothing is computed or checked here.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;

/**
 * 推送订单（分享）所需的数据：订单、支付链接、图片、总件数与总价。
 */
public class ShareOrderEntity implements Serializable {

    private String orderId;
    private String payUrl;
    private String picUrl;
    private String allNumber;
    private String allPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(String allNumber) {
        this.allNumber = allNumber;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

}
