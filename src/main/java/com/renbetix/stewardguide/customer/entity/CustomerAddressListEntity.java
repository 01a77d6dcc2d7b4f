/*
 * Serializable customer delivery address. It is passed whole as an extra and also sent field by
 * field as request parameters, so renaming a field changes what the server receives.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

/**
 * 顾客收货地址。字段名即保存/编辑地址请求的参数名（整个实体经 objectToMap 发送）。
 */
public class CustomerAddressListEntity implements Serializable {

    /**
     * The address record's own id, separate from customerId and cid, which both also go out as
     * parameters.
     */
    private String id;
    private String customerId;
    private String cid;
    /**
     * The recipient, who may differ from the customer who owns the address.
     */
    private String name;    // 收货人
    private String phoneNo;
    /**
     * Stores a name as text although the field name ends in Id. Keep this field name because it is
     * the parameter name that gets sent; the same holds for cityId.
     */
    private String provinceId;    // 省名称
    private String cityId;    // 市名称
    private String area;    // 区县名称
    private String address;    // 详细地址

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

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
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
}
