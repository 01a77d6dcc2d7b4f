/*
 * Read-only contact entry holding a customer id and a phone number, both as text, with no setters.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 顾客联系人（JsonParse.getContact）。
 */
public class FixedPersonVO {

    private String customerId;
    private String phoneNo;

    public String getCustomerId() {
        return customerId;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
