/*
 * Serializable, read-only record of one invited customer. It holds the ids, the filing status,
 * several forms of the name, phone, picture, sex, a birthday with its calendar type, the update
 * time, and how the invite was used. All of these are kept as text.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

/**
 * 会员邀请记录（000351 list，000353 obj）。
 */
public class InviteCustomerHistoryEntity implements Serializable {

    private String customerId;
    private String wxUserId;
    private String wxUserBindId;
    private String regimentStatus;    // "0" 未建档
    /**
     * Three name fields are carried and any of them may be unset, so check each one for null
     * before choosing which to show.
     */
    private String name;
    private String realName;
    private String nickname;
    private String phoneNo;
    private String pic;    // 头像
    private String sex;    // 0 男 / 1 女
    /**
     * Milliseconds as text: parse it with Long.parseLong before building a date, and read
     * birthdayType to know which calendar the date follows.
     */
    private String birthday;    // 毫秒
    private String birthdayType;    // 1 阳历 / 2 农历
    private String updateDate;
    private String inviteType;    // 1 浏览 / 2 领取

    public String getCustomerId() {
        return customerId;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public String getRegimentStatus() {
        return regimentStatus;
    }

    public String getName() {
        return name;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getPic() {
        return pic;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthdayType() {
        return birthdayType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getInviteType() {
        return inviteType;
    }
}
