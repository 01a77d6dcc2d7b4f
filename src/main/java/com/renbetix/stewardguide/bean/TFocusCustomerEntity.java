/*
 * Carries one customer's display data as five strings with plain accessors. It is serializable and
 * checks none of its values.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TFocusCustomerEntity implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private String phoneNo;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
    /**
     * Level and sex are free text, and no set of allowed values is enforced here.
     */
    private String vipLevel;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
    /**
     * Null until set, and an empty string is kept as given.
     */
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
