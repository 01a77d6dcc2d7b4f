/*
 * Holds one company notice as a Serializable bean, so it can be carried in an Intent or Bundle: a
 * read flag, publish time, id, title and content, each with a plain getter and setter and no
 * checks.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

/**
 * 公司通知
 */

public class CompanyNotificationVO implements Serializable {

    /**
     * Kept as a String, so callers must compare its text rather than test a boolean.
     */
    private String isRead ;//是否读取
    private long addTimestamp ;//发布时间
    private String noticeId ;//通知id
    private String notice_title ;//提示标题
    private String notice_content ;//提示内容

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public long getAddTimestamp() {
        return addTimestamp;
    }

    public void setAddTimestamp(long addTimestamp) {
        this.addTimestamp = addTimestamp;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }
}
