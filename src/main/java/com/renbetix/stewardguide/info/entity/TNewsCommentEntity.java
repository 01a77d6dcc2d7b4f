/*
 * Serializable topic comment with name, comment text, time and photo, offering setters only, so it
 * is filled here and read back only through serialization.
 */
package com.renbetix.stewardguide.info.entity;

import java.io.Serializable;

/**
 * 话题评论，转成 JSON 交给页面 insertComment
 */
public class TNewsCommentEntity implements Serializable {
    private String name;
    private String comment;
    private long time;
    private String photo;

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
