/*
 * Holds four string fields with plain getters and setters and no defaults, so each getter returns
 * null until its setter is called.
 */
package com.renbetix.stewardguide.targetProject.entity;

public class CheckFileStatusEntity {

    /**
     * Status values are kept as raw strings, and this class defines no codes for them.
     */
    private String phoneStatus;
    private String fileStatus;
    private String wxUserId;
    private String cid;

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(String phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
