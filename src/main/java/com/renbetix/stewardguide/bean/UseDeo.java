/*
 * Serializable holder of a photo, text content, a count, a name, a time and a type. Each is set
 * and read through plain accessors, with no validation.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class UseDeo implements Serializable {
    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * A primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Held as a long with no unit or epoch stated here; a value that was never set reads as 0.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
