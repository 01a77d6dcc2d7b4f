/*
 * Serializable customer record with an identifier, display data and the number of coupons held.
 * TicketCustomerAdapter shows customerName, falling back to phoneNo, together with headimgurl and
 * ticketNum.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A customer holding coupons (000285).
 */
public class TicketCustomerVO implements Serializable {

    private String cid;
    private String customerName;
    private String headimgurl;
    private String phoneNo;
    /**
     * ticketNum is text. TicketCustomerAdapter shows "0" when it is empty, so a missing count
     * displays as zero rather than as blank.
     */
    private String ticketNum;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }
}
