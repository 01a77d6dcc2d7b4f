/*
 * A serializable holder for one saved customer address: its id, the owning customer, a contact
 * name, a phone number, the address as a single string, and pinyi, the grouping initial. All
 * fields are plain strings that start null and are neither parsed nor checked.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;

/**
 * 顾客收货地址（tAddressController.do?listFixedAddress 的 list[]），pinyi 是列表分组用的首字母。
 */
public class TAddressEntity implements Serializable {

    private String id;
    private String customerId;
    private String name;
    private String phoneNo;
    private String address;
    /**
     * Nothing here derives pinyi from name; it keeps whatever value was set.
     */
    private String pinyi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }

}
