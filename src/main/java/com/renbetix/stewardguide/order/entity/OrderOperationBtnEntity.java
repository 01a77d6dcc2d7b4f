/*
 * Serializable carrier of the order, customer, receiver address, order message, VIP code and
 * delivery type used by the order operation screens. All fields are strings that start null.
 * addressId and the receiver fields have only getters here. Code that builds an instance through
 * these accessors can set the order, customer, message, VIP code and delivery type, but leaves the
 * address fields null.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;

/**
 * 订单操作（发货、修改、物流）所需的订单信息（000338 的 obj），作为 extra "entity" 传递。
 */
public class OrderOperationBtnEntity implements Serializable {

    private String orderId;
    private String customerId;
    private String customerName;
    private String customerMobile;
    /**
     * addressId refers to a stored address, while the receiver fields below hold its text; nothing
     * here checks that the two agree.
     */
    private String addressId;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverCity;
    private String receiverRegion;
    private String receiverDetailInfo;
    private String orderMessage;
    private String vipCode;
    /**
     * Stored as raw text, so code that branches on the delivery method must compare against the
     * exact codes the source uses.
     */
    private String deliveryType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public String getReceiverDetailInfo() {
        return receiverDetailInfo;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }
}
