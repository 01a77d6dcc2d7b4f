/*
 * Serializable bean for one project customer, so it can travel in an Intent or Bundle. Every
 * field, including age and the status codes, is a String, and the accessors store and return
 * values unchanged, with no parsing or checks. Callers therefore compare codes such as sex or
 * lastMark as strings, and any field may be null when it was never set.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.io.Serializable;

/**
 * A customer of a target project (000391, 000392); lists key it by phoneNo.
 */
public class ProjectCustomerListEntity implements Serializable {

    private String id;
    private String cid;
    private String phoneNo;
    private String customerName;
    private String nickname;
    /**
     * Holds the head image address as a string; nothing here loads or checks it.
     */
    private String headimgurl;
    private String sex;//0 男 1 女
    private String birthday;
    /**
     * Age and birthday are separate strings; neither is computed from the other here.
     */
    private String age;
    private String wxUserId;
    private String lastMark;//0-3 last call mark
    /**
     * The fields from assignStatus to filedRebuyStatus are independent raw codes; this class
     * neither validates them nor relates them to each other.
     */
    private String assignStatus;
    private String canBackStatus;
    private String finishStatus;
    private String fileStatus;
    private String rebuyStatus;
    private String filedRebuyStatus;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getLastMark() {
        return lastMark;
    }

    public void setLastMark(String lastMark) {
        this.lastMark = lastMark;
    }

    public String getAssignStatus() {
        return assignStatus;
    }

    public void setAssignStatus(String assignStatus) {
        this.assignStatus = assignStatus;
    }

    public String getCanBackStatus() {
        return canBackStatus;
    }

    public void setCanBackStatus(String canBackStatus) {
        this.canBackStatus = canBackStatus;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getRebuyStatus() {
        return rebuyStatus;
    }

    public void setRebuyStatus(String rebuyStatus) {
        this.rebuyStatus = rebuyStatus;
    }

    public String getFiledRebuyStatus() {
        return filedRebuyStatus;
    }

    public void setFiledRebuyStatus(String filedRebuyStatus) {
        this.filedRebuyStatus = filedRebuyStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
