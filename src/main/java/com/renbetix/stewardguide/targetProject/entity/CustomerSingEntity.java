/*
 * Serializable bean pairing a mark string with its creation time, kept as a long, with plain
 * getters and setters and no checks.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.io.Serializable;

/**
 * A call mark in a project customer's history (000394).
 */
public class CustomerSingEntity implements Serializable {

    private long createTime;
    private String mark;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
