/*
 * Plain data holder for one membership card: five String fields, each read and written through its
 * own getter and setter with no checks. Any field stays null until its setter is called. It
 * implements Serializable, so an instance can pass through Java object serialization; that works
 * because every field is a String.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

public class MemberEntity implements Serializable {
    private String vipCardId;
    private String vipCardName;
    private String vipCardLevelName;
    private String vipCardStyle;
    private String brandName;


    public String getVipCardId() {
        return vipCardId;
    }

    public void setVipCardId(String vipCardId) {
        this.vipCardId = vipCardId;
    }

    public String getVipCardName() {
        return vipCardName;
    }

    public void setVipCardName(String vipCardName) {
        this.vipCardName = vipCardName;
    }

    public String getVipCardLevelName() {
        return vipCardLevelName;
    }

    public void setVipCardLevelName(String vipCardLevelName) {
        this.vipCardLevelName = vipCardLevelName;
    }

    public String getVipCardStyle() {
        return vipCardStyle;
    }

    public void setVipCardStyle(String vipCardStyle) {
        this.vipCardStyle = vipCardStyle;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
