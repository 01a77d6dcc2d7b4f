/*
 * Write-only record of one share: id, type, push type, title and push time, all strings set
 * through setters. With no getters, only serialization reads them. Nothing checks the values, and
 * fields that are never set stay null.
 */
package com.renbetix.stewardguide.statistics.entity;

import java.io.Serializable;

/**
 * 分享统计
 */
public class ShareCountVO implements Serializable {
    private String id;
    private String type;
    private String pushType;
    private String title;
    private String pushTimeStamp;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushTimeStamp(String pushTimeStamp) {
        this.pushTimeStamp = pushTimeStamp;
    }
}
