/*
 * One media item of a review: its type, the media URL and a cover URL, read through getters only.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class GuideRecmdSimpleDetailVO implements Serializable {
    private String type;//"1" 图片，其它为视频
    private String url;
    private String coverUrl;//视频封面

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
