/*
 * Extends the my package's TPersonSpaceNewsEntity with five string fields for a news item's cover,
 * id, type and two marks, each stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TPersonSpaceNewsEntity: the program's, plus the fields the older code reads. */
public class TPersonSpaceNewsEntity extends com.renbetix.stewardguide.my.entity.TPersonSpaceNewsEntity {
    private String coverPic;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
    /**
     * isThank and isCollect are strings, not booleans. Their getters give bean properties named
     * isThank and isCollect, and any text, including null, is kept.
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
    /**
     * Null until set, and no set of allowed values is enforced.
     */
    private String newsType;

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }
}
