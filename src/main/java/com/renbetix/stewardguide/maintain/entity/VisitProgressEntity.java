/*
 * Describes one step of a visit: the step's name, a deal flag string, and a duration split into
 * days, hours and minutes, all as plain fields with getters and setters and no logic.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * One step of an after-sale visit (000376).
 */
public class VisitProgressEntity implements Serializable {

    private String visitStatusName;
    private String dealFlag;
    /**
     * Days, hours and minutes are separate ints that default to 0, and nothing here normalises
     * them, so 90 minutes is not folded into 1 hour 30 minutes.
     */
    private int days;
    private int hours;
    private int minutes;

    public String getVisitStatusName() {
        return visitStatusName;
    }

    public void setVisitStatusName(String visitStatusName) {
        this.visitStatusName = visitStatusName;
    }

    public String getDealFlag() {
        return dealFlag;
    }

    public void setDealFlag(String dealFlag) {
        this.dealFlag = dealFlag;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
