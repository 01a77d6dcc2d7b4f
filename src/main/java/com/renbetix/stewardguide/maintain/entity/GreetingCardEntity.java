/*
 * Holds one card's identity, category type, two pictures, words and push title, all as strings
 * that are null until set. The same class serves both a template and a made card; greetingId is
 * what sets the two apart.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * A greeting-card template (000279), or a made card (greetingId from 000280).
 */
public class GreetingCardEntity implements Serializable {

    private String id;
    private String name;
    private String type;
    /**
     * coverPic and innerPic are separate image strings, one for the cover and one for the inside;
     * neither is derived from the other.
     */
    private String coverPic;
    private String innerPic;
    /**
     * words and pushTitle are kept exactly as given; nothing here trims, limits or checks them.
     */
    private String words;
    private String pushTitle;
    /**
     * Distinct from id: id names the template, and this field names the card made from it.
     */
    private String greetingId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getInnerPic() {
        return innerPic;
    }

    public void setInnerPic(String innerPic) {
        this.innerPic = innerPic;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getGreetingId() {
        return greetingId;
    }

    public void setGreetingId(String greetingId) {
        this.greetingId = greetingId;
    }
}
