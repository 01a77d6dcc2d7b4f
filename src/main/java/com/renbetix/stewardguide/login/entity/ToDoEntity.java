package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * One to-do row of the home page (reply 000389, list[]). bizType 1-3 project, 4/5 orders,
 * 6 visit, 7 replenish; bizId is the record it points at.
 */
public class ToDoEntity implements Serializable {

    private String bizType;
    private String bizId;
    private String title;
    private String content;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
