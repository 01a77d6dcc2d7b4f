/*
 * Read-only Serializable holder of an activity's name, cover picture and begin and end times. It
 * has no setters or constructor arguments, so only deserialization or reflection fills its fields.
 */
package com.renbetix.stewardguide.promotion.entity;

import java.io.Serializable;

public class PromotionActInfo implements Serializable {
    private String actName;
    private String coverPic;
    private long beginTime;
    private long endTime;

    public String getActName() {
        return actName;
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
}
