/*
 * Read-only Serializable record of one promotion activity: id, title, type and status codes, cover
 * picture, activity time span, live-stream time span and URL, and a remark. The codes are plain
 * strings, so callers must compare them with equals and not with ==. With no setters, only
 * deserialization or reflection fills the fields.
 */
package com.renbetix.stewardguide.promotion.entity;

import java.io.Serializable;

/**
 * 活动
 */
public class PromotionEntity implements Serializable {
    private String id;
    private String title;
    private String actType;//MS 秒杀 XSZK 限时折扣 ZB 直播
    private String actStatus;//0 全部 1 进行中 2 未开始 3 已结束
    private String coverPic;
    /**
     * The times are primitive longs, so an absent value reads as 0 and never as null.
     */
    private long beginTime;
    private long endTime;
    private long liveStartTime;
    private long liveEndTime;
    private String liveUrl;
    private String remark;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActType() {
        return actType;
    }

    public String getActStatus() {
        return actStatus;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getRemark() {
        return remark;
    }
}
