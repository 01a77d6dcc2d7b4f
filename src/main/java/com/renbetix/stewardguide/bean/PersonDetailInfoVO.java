/*
 * Extends the program's person detail info type with identity and status properties. Each is a
 * String field whose getter returns what its setter stored.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' PersonDetailInfoVO: the program's, plus the fields the older code reads. */
public class PersonDetailInfoVO extends com.renbetix.stewardguide.login.entity.PersonDetailInfoVO {
    /**
     * userid is spelled with a lowercase i, unlike userId elsewhere here, so the derived bean
     * property name is userid. Name-based mapping must use that exact spelling.
     */
    private String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
    private String retailId;

    public String getRetailId() {
        return retailId;
    }

    public void setRetailId(String retailId) {
        this.retailId = retailId;
    }
    private String imUserName;

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }
    private String imUserPwd;

    public String getImUserPwd() {
        return imUserPwd;
    }

    public void setImUserPwd(String imUserPwd) {
        this.imUserPwd = imUserPwd;
    }
    private String userStatus;

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
