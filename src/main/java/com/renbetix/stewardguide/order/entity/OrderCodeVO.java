/*
 * Carries an order id with the guide's remark, a VIP code and the delivery choice, all as plain
 * strings with no defaults.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;

public class OrderCodeVO implements Serializable {
    private String orderId;
    private String guideRemark;
    private String vipCode;
    // 1 自提 2 快递
    private String deliveryType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGuideRemark() {
        return guideRemark;
    }

    public void setGuideRemark(String guideRemark) {
        this.guideRemark = guideRemark;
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
