/*
 * Read-only holder for one collected topic: its own id, the news id and type it points to, its
 * title, cover picture and collect time. Only getters exist, so nothing in this class changes a
 * value, and unset fields read as null.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

/**
 * 收藏的话题
 */
public class CollectInfoVO implements Serializable {
    private String id;
    private String newsId;
    private String newsType;
    private String title;
    private String coverPic;
    private String collectTime;//收藏时间, "yyyy-MM-dd ..."

    public String getId() {
        return id;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getCollectTime() {
        return collectTime;
    }
}
