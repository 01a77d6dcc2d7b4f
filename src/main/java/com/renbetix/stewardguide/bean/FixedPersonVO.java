/*
 * Holds one person entry as a mutable bean of String properties, each reached through a getter and
 * setter that store and return the value unchanged. No field is checked or derived from another,
 * so any consistency between them, such as between userId, id and toGuideId, is left to the code
 * that fills the object. Every field is null until its setter runs.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable without declaring a serialVersionUID, so the runtime computes
 * one from the class's shape. Adding, removing or retyping a field changes that value, and earlier
 * serialized forms then fail to read back.
 */
public class FixedPersonVO implements Serializable {
    private String imUserName;

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    private String pinyi;

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    private String toGuideId;

    public String getToGuideId() {
        return toGuideId;
    }

    public void setToGuideId(String toGuideId) {
        this.toGuideId = toGuideId;
    }
    /**
     * num, money and quantity are Strings rather than numbers, so nothing here parses or checks
     * them. Callers that do arithmetic must parse them and handle null, empty or non-numeric text
     * themselves.
     */
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
    private String isBind;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
    private String helperType;

    public String getHelperType() {
        return helperType;
    }

    public void setHelperType(String helperType) {
        this.helperType = helperType;
    }
    private String chatTime;

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }
    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
    private String vipLevel;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
