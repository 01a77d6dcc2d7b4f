/*
 * Holds one person entry as a mutable serializable bean of String fields. Each is stored and
 * returned unchanged by its accessors and is null until set. Nothing links userId to touserId or
 * imUserName, so keeping them consistent is the job of the code that fills the object.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any field
 * change stops earlier serialized forms from reading back.
 */
public class PersonHelperVO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String speHobby;

    public String getSpeHobby() {
        return speHobby;
    }

    public void setSpeHobby(String speHobby) {
        this.speHobby = speHobby;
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
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
    /**
     * money, quantity and fans are text, so sorting them as Strings is lexical; for example, "9"
     * sorts after "10". Numeric use needs a parse that handles null and non-numeric text.
     */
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
    private String fans;

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }
    private String honor;

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }
    private String imUserName;

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }
    private String touserId;

    public String getTouserId() {
        return touserId;
    }

    public void setTouserId(String touserId) {
        this.touserId = touserId;
    }
    /**
     * pinYi uses a capital Y, so its bean property name is pinYi, unlike pinyi in FixedPersonVO;
     * name-based mapping must match each spelling.
     */
    private String pinYi;

    public String getPinYi() {
        return pinYi;
    }

    public void setPinYi(String pinYi) {
        this.pinYi = pinYi;
    }
}
