/*
 * Carries one WeChat visitor footprint: who visited, the trace type and subtype, when, and whether
 * the visitor already has a customer file. Only wxUserId and cid can be set here, and the other
 * fields have getters only. Being Serializable, the record can travel in an Intent extra or a
 * Bundle.
 */
package com.renbetix.stewardguide.weChatCard.entity;

import java.io.Serializable;

/**
 * 微信访客足迹
 */
public class TWeixinTraceEntity implements Serializable {
    private String wxUserId;
    private String wxUserBindId;
    private String wxNickname;
    private String headImg;
    private String traceType;
    private String subType;
    private long createDate;
    private String flag;
    private String fileStatus;//"1" 已建档
    /**
     * Has a setter, so a customer id can be attached after the record is built.
     */
    private String cid;

    public String getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(String wxUserId) {
        this.wxUserId = wxUserId;
    }

    public String getWxUserBindId() {
        return wxUserBindId;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTraceType() {
        return traceType;
    }

    public String getSubType() {
        return subType;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getFlag() {
        return flag;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
