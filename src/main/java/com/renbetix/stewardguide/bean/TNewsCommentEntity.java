/*
 * Holds a comment's author name, text, time and photo with plain accessors, and nothing is
 * formatted or checked.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

/** One comment under a news item. */
public class TNewsCommentEntity implements Serializable {
    private String name;
    private String comment;
    /**
     * A primitive long reads 0 until set and can never be null, and no unit or range is enforced
     * here.
     */
    private long time;
    private String photo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
