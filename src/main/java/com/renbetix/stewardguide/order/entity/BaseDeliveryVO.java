/*
 * Describes one courier company as a code, a display name and a logo. Code and name have setters;
 * the logo has only a getter, so it stays null on an object built with setters.
 */
package com.renbetix.stewardguide.order.entity;

/**
 * 快递公司（postOrderController.do?listBaseDelivery 的 list[]）。
 */
public class BaseDeliveryVO {

    private String deliveryCode;
    private String deliveryName;
    private String deliveryLogo;

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getDeliveryLogo() {
        return deliveryLogo;
    }
}
