/*
 * Serializable, read-only customer note holding an id, its text, image addresses and an update
 * time, used by both the list response and the detail response.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 顾客描述（备忘）：列表 000357、详情 000361。
 */
public class CustomerDescribeEntity implements Serializable {

    private String id;
    private String remark;    // 描述文字
    private List<String> mediaUrls;    // 图片地址
    /**
     * A primitive long, so a time that is absent reads as 0 rather than null.
     */
    private long updateDate;    // 更新时间（毫秒）

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
