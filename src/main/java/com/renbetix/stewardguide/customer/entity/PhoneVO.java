/*
 * Mutable phone contact holding a name, a number and an index letter. Every field has a setter, so
 * whatever reads the address book can fill each one.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 手机通讯录联系人；导入时整表转成 JSON 发送。
 */
public class PhoneVO {

    private String name;
    private String phoneNo;
    /**
     * May hold "@" or "#" instead of a letter, so any sort must place these two symbols
     * deliberately.
     */
    private String pinYin;    // 首字母，"@"/"#" 用于排序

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

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
