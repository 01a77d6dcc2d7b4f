/*
 * Holds one holiday's name and its remaining day count, both as text.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * A holiday and the days left until it.
 */
public class HolidaysVO implements Serializable {

    private String name;
    /**
     * Days is a String, not a number, so it must be parsed before any arithmetic, and it may be
     * null.
     */
    private String days;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }
}
