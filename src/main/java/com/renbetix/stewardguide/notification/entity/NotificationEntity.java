/*
 * Holds one notification record: string fields for content, type, status, related business id,
 * title and business type, plus a send timestamp as a long. Because it is Serializable, it can be
 * put into an Intent or Bundle as an extra. The list adapter reads its status, title, content and
 * send date to fill each row.
 */
package com.renbetix.stewardguide.notification.entity;

import java.io.Serializable;

public class NotificationEntity implements Serializable {

    /**
     * Fixed type codes kept as shared constants, so every comparison uses one spelling of each
     * code.
     */
    public static final String NOTIFICATION_TYPE_TICKET = "TICKET";
    public static final String NOTIFICATION_TYPE_NEWS = "NEWS";
    public static final String NOTIFICATION_TYPE_ORDER = "ORDER";
    public static final String NOTIFICATION_TYPE_CUSTOMER = "CUSTOMER";
    public static final String NOTIFICATION_TYPE_JOB = "JOB";
    public static final String NOTIFICATION_TYPE_NOTICE = "NOTICE";
    public static final String NOTIFICATION_TYPE_INVITE = "INVITE";
    public static final String NOTIFICATION_TYPE_DAY_COUNT = "DAY_COUNT";

    private String id;
    private String msgContent;
    private String msgType;
    private String bizId;
    /**
     * The list adapter compares this with "6" as a string. Any other value, or an empty one, shows
     * its red marker.
     */
    private String msgStatus;
    private String bizTitle;
    /**
     * This is a primitive, so an unset value reads as 0, and the adapter treats 0 as no time to
     * show.
     */
    private long sendDate;
    private String bizType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getBizTitle() {
        return bizTitle;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public long getSendDate() {
        return sendDate;
    }

    public void setSendDate(long sendDate) {
        this.sendDate = sendDate;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
