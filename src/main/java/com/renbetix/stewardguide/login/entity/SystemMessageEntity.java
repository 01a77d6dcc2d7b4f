/*
 * Holds a message's title and content as plain strings, null until set, with no checking or
 * formatting.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * A system message of the home ticker (reply 000382, obj[]).
 */
public class SystemMessageEntity implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
