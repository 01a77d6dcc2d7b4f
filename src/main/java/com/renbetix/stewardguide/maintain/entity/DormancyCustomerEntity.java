/*
 * Holds a dormant customer's ids, names, phone and photo as strings, plus days as a primitive int.
 * Nothing is checked or converted, and every String is null until set.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * A dormant customer (000283, voList1..3).
 */
public class DormancyCustomerEntity implements Serializable {

    private String customerId;
    /**
     * customerId and cid are separate strings; neither is derived from the other here.
     */
    private String cid;
    private String name;
    private String nickname;
    private String phoneNo;
    private String photo;
    /**
     * A primitive int, so it reads 0 when never set and 0 cannot be told apart from a missing
     * value.
     */
    private int days;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
