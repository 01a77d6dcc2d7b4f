/*
 * Serializable view object for one customer row, covering identity, contact, spending and activity
 * values, each read and written through an unchecked getter/setter pair. Most fields are Strings
 * that start as null. chatTime and createDate are primitive longs, so they start at 0 and can
 * never be null. isTrade is the only field with a non-null starting value.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

public class TFocusCustomerVO implements Serializable {
    private String name;
    private String phoneNo;
    private String sex;
    private String userId;
    /**
     * money is kept as text, so a caller has to parse it before doing any arithmetic; setMoney
     * enforces no number format.
     */
    private String money;
    private String pinyin;
    private String photo;
    private String customerId;
    private String vipLevel;
    /**
     * consumNum is also a String, so sorting by it compares text and puts "10" before "9".
     */
    private String consumNum;
    private String regimentStatus;
    /**
     * The code states no unit for chatTime or createDate. An unset value reads as 0, and a caller
     * cannot tell that apart from a real stored 0.
     */
    private long chatTime;
    private long createDate;
    /**
     * A new object therefore reads as "N" until setIsTrade is called, but the setter accepts any
     * String, null included, so other values can still appear.
     */
    private String isTrade = "N";//是否有交易，'Y'和'N'
    private String guideId;
    private String cid;
    /**
     * 微信用户Id
     */
    private String wxUserId;
    /**
     * 微信用户绑定id
     */
    private String wxUserBindId;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getChatTime() {
        return chatTime;
    }

    public void setChatTime(long chatTime) {
        this.chatTime = chatTime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getConsumNum() {
        return consumNum;
    }

    public void setConsumNum(String consumNum) {
        this.consumNum = consumNum;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getRegimentStatus() {
        return regimentStatus;
    }

    public void setRegimentStatus(String regimentStatus) {
        this.regimentStatus = regimentStatus;
    }

    public String getIsTrade() {
        return isTrade;
    }

    public void setIsTrade(String isTrade) {
        this.isTrade = isTrade;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public void setWxUserBindId(String wxUserBindId) {
        this.wxUserBindId = wxUserBindId;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }
}
