/*
 * One news entry of a personal space: the news id, title and cover picture, exposed only through
 * getters, so unset values stay null.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class TPersonSpaceNewsEntity implements Serializable {
    private String newsId;
    private String title;
    private String coverPic;

    public String getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
