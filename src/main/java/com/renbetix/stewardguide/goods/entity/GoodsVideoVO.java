/*
 * Serializable goods video holding the video url, a cover url and a play time, all Strings with
 * plain accessors.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * A goods video with its cover and play time.
 */
public class GoodsVideoVO implements Serializable {

    private String url;
    private String coverUrl;
    /**
     * playTime is text, so its format is whatever the setter was given; nothing here parses it.
     */
    private String playTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }
}
