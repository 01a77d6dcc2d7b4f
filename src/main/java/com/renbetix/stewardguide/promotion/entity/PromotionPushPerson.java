/*
 * Read-only Serializable record of one customer in an activity push: id, name, mobile and a string
 * status code. PromotionPushPersonAdapter.statusText turns the code into a label and treats null
 * or unknown codes as not pushed.
 */
package com.renbetix.stewardguide.promotion.entity;

import java.io.Serializable;

/**
 * 活动推送顾客
 */
public class PromotionPushPerson implements Serializable {
    private String cid;
    private String customerName;
    private String mobile;
    private String status;//0 未推送 1 已推送 2 已浏览 3 已购买

    public String getCid() {
        return cid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStatus() {
        return status;
    }
}
