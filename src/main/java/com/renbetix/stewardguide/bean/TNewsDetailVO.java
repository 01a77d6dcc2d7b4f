/*
 * Extends the info package's TNewsDetailVO with five string fields for ids, a type and a type
 * name, each stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TNewsDetailVO: the program's, plus the fields the older code reads. */
public class TNewsDetailVO extends com.renbetix.stewardguide.info.entity.TNewsDetailVO {
    private String newsId;

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
    private String sceneId;

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
    /**
     * type and typeName are separate fields, and setting one leaves the other untouched, so the
     * two can disagree if only one is set.
     */
    private String typeName;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
    /**
     * Null until set, and nothing here ties it to the news id.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
