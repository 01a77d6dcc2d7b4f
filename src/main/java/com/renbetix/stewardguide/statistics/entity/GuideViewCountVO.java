/*
 * Write-only record of one view: callers set the id, title, type, click time and stay time, and
 * with no getters only serialization reads the fields back. Every value, the times included, is a
 * string, so its format is whatever the caller writes. A field that is never set stays null.
 */
package com.renbetix.stewardguide.statistics.entity;

import java.io.Serializable;

/**
 * 浏览统计，Gson 存入 prefs 后提交
 */
public class GuideViewCountVO implements Serializable {
    private String id;
    private String title;
    private String type;//1 商品 2 话题 4 公告
    private String clickTimeStamp;
    private String stillTimeStamp;//停留时长

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setClickTimeStamp(String clickTimeStamp) {
        this.clickTimeStamp = clickTimeStamp;
    }

    public void setStillTimeStamp(String stillTimeStamp) {
        this.stillTimeStamp = stillTimeStamp;
    }
}
