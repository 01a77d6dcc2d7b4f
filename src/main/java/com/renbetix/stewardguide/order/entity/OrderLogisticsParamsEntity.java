/*
 * A plain holder for a shipment's carrier name, tracking number and carrier code, all kept as
 * strings with no validation. Unlike most sibling entities it does not implement Serializable, so
 * it cannot be passed as a Serializable extra without changing its declaration.
 */
package com.renbetix.stewardguide.order.entity;

/**
 * 订单的物流单（order.do?getOrderDelivery 的 obj）：快递公司、快递单号与快递公司编码。
 */
public class OrderLogisticsParamsEntity {

    private String deliveryName;
    private String deliveryNo;
    private String deliveryCode;

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

}
