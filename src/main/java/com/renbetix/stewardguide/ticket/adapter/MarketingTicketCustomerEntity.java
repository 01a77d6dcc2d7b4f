/*
 * Serializable holder for one customer row of a coupon push result; every field is a plain string,
 * stored and returned as given, with no checks or conversion.
 */
package com.renbetix.stewardguide.ticket.adapter;

import java.io.Serializable;

/**
 * A customer a coupon was pushed to (000348).
 */
public class MarketingTicketCustomerEntity implements Serializable {

    private String headimgurl;
    private String customerName;
    /**
     * receiveStatus is compared as text; any value other than the marked one, including null, is
     * left for the code that reads it to interpret.
     */
    private String receiveStatus;//Y 已领取
    private String receiveCount;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }
}
