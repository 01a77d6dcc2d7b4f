/*
 * Carries one to-do row as four strings with no conversion. MainPageAgencyAdapter shows bizTitle
 * and count, and a null or empty count shows as empty text.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * One to-do row of the home page (reply 000389, list[]). bizType 1-3 project, 4/5 orders,
 * 6 visit, 7 replenish; bizId is the record it points at, count how many are waiting.
 */
public class ToDoEntity implements Serializable {

    private String bizType;
    private String bizId;
    private String bizTitle;
    /**
     * A string, so it is displayed exactly as received, with no number formatting.
     */
    private String count;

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

    public String getBizTitle() {
        return bizTitle;
    }

    public void setBizTitle(String bizTitle) {
        this.bizTitle = bizTitle;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
