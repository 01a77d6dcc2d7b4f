/*
 * Holds one collected news entry, with ids, cover picture, collect time, type and thank and
 * collect markers, all as Strings with plain accessors.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class CollectNewsVO implements Serializable {
    /**
     * newsId and id are separate fields, each set on its own; nothing here links them.
     */
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
    private String coverPic;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
    /**
     * collectTime is kept as text and never parsed here.
     */
    private String collectTime;

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }
    /**
     * isThank and isCollect are Strings rather than booleans, so a check compares text and an
     * unset value is null.
     */
    private String isThank;

    public String getIsThank() {
        return isThank;
    }

    public void setIsThank(String isThank) {
        this.isThank = isThank;
    }
    private String isCollect;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
    private String newsType;

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
