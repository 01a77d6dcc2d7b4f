/*
 * A mutable bean of a store's ids, name, picture, address parts, phone and apply time, with no
 * checks or conversion. ApplyJoinStoreListAdapter reads name, picture, the four address parts and
 * applyTime for each row. Every String is null until set.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * A store the guide applied to or was invited by (reply 000218, list[]). Passed as extra
 * "inviteBean", so it is Serializable.
 */
public class ApplyStoreRecordVO implements Serializable {

    /**
     * storeId and retailerId are independent strings; nothing here keeps them consistent.
     */
    private String storeId;
    private String retailerId;
    private String storeName;
    private String storeImage;
    /**
     * Kept as separate parts; ApplyJoinStoreListAdapter joins province, city, area and address in
     * that order with no separators, skipping empty ones.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String phoneNo;
    /**
     * A primitive long, so it is 0 until set, and any value of 0 or less makes the list row show
     * no time.
     */
    private long applyTime;//申请时间,毫秒

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }
}
