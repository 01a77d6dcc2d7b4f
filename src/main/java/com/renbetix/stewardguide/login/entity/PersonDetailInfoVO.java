/*
 * A mutable bean that carries both a login outcome (loginStaus, loginMsg, isJoin) and the
 * account's profile, region, retailer, store and token. Every field is a String that stays null
 * until set, and no method checks, trims or converts a value. Because the same class is filled
 * from two different replies, any field a reply does not carry simply stays null. The existing
 * field notes give the loginStaus codes and the "N" meaning of isJoin; everything else is stored
 * exactly as given.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * The guide's account (reply 000001 "vo", reply 000208 "user"). Passed as extra "vo", so it is
 * Serializable.
 */
public class PersonDetailInfoVO implements Serializable {

    private String loginStaus;//登录状态: 1成功,3密码错误,0/2/206见loginMsg,205过期
    /**
     * The text shown for those loginStaus codes whose meaning the status note defers to this
     * message.
     */
    private String loginMsg;
    private String isJoin;//"N": 登录后直接进入主页
    private String userId;
    private String username;
    private String mobile;
    /**
     * Stored as a plain String like every other field and carried wherever the object is passed.
     */
    private String password;
    private String name;
    private String sex;
    private String photo;
    /**
     * provinceNameId, cityNameId and area are held as given; this class keeps no mapping between
     * names and ids.
     */
    private String provinceNameId;
    private String cityNameId;
    private String area;
    /**
     * retailerId, storeId and retailerCode are separate strings; nothing here keeps them
     * consistent with each other.
     */
    private String retailerId;
    private String storeId;
    private String retailerCode;
    private String type;
    private String museum;
    /**
     * An ordinary field, so it travels with the object whenever the object is serialized or passed
     * as an extra.
     */
    private String token;

    public String getLoginStaus() {
        return loginStaus;
    }

    public void setLoginStaus(String loginStaus) {
        this.loginStaus = loginStaus;
    }

    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(String isJoin) {
        this.isJoin = isJoin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getProvinceNameId() {
        return provinceNameId;
    }

    public void setProvinceNameId(String provinceNameId) {
        this.provinceNameId = provinceNameId;
    }

    public String getCityNameId() {
        return cityNameId;
    }

    public void setCityNameId(String cityNameId) {
        this.cityNameId = cityNameId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getRetailerCode() {
        return retailerCode;
    }

    public void setRetailerCode(String retailerCode) {
        this.retailerCode = retailerCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMuseum() {
        return museum;
    }

    public void setMuseum(String museum) {
        this.museum = museum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
