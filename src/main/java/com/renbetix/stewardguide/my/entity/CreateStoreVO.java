/*
 * Store profile being created or edited: name, province, city, area and street address, phone,
 * company, chosen categories as joined id and name strings, and store photo addresses. Most fields
 * have setters, but storeId has only a getter, so an object built in code has a null storeId. The
 * imgs list starts empty rather than null, and getImgs hands back that same list, so callers add
 * photos by changing the returned list in place.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店信息，整体按字段名提交 (JsonUtilComm.objectToMap)
 */
public class CreateStoreVO implements Serializable {
    private String storeId;
    private String storeName;
    private String province;
    private String city;
    private String area;
    private String address;
    private String phoneNo;
    private String companyName;
    /**
     * categoryIds and categoryNames are single strings, each holding the whole selection; their
     * join format is whatever the filler uses and is not checked here.
     */
    private String categoryIds;
    private String categoryNames;
    private List<String> imgs = new ArrayList<>();//门店照片地址

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCategoryIds(String categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getCategoryNames() {
        return categoryNames;
    }

    public void setCategoryNames(String categoryNames) {
        this.categoryNames = categoryNames;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
