/*
 * A mutable bean mixing reply fields with two fields filled in afterwards on the client. Identity
 * comes from three separate ids, display from name, nickname, headimgurl and title, and the date
 * from dayType, specialDay, specialSunDate, days, dateType and haveYear. Two are primitive ints
 * that read 0 when never set, while haveYear is an Integer that stays null. No method converts or
 * checks anything, so the types the fields end up with depend entirely on the code that fills
 * them.
 */
package com.renbetix.stewardguide.maintain.entity;

import java.io.Serializable;

/**
 * An upcoming birthday or anniversary (000278). specialDay arrives as text and is rewritten to millis by JsonParse; groupTitle and isGroupVis are set by TimeUtil.portListGroup.
 */
public class BirthdayCustomerEntity implements Serializable {

    private String id;
    /**
     * id, customerId and cid are three distinct strings; none is derived from another here.
     */
    private String customerId;
    private String cid;
    private String name;
    private String nickname;
    private String headimgurl;
    private String title;
    private String sendCard;//Y 已发送
    private String dayType;
    /**
     * Still a String after JsonParse writes milliseconds into it, so any numeric use must parse
     * the text first.
     */
    private String specialDay;
    private String specialSunDate;
    /**
     * days and dateType are primitive ints and read 0 when never set, so 0 cannot be told apart
     * from a missing value.
     */
    private int days;
    private int dateType;
    /**
     * An Integer, so unlike days and dateType it stays null when never set, and unboxing it then
     * throws NullPointerException.
     */
    private Integer haveYear;
    /**
     * Not read from the reply; both values exist only after TimeUtil.portListGroup has run over
     * the list.
     */
    private String groupTitle;
    /**
     * A String flag, not a boolean, so any test of it is a string comparison.
     */
    private String isGroupVis;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendCard() {
        return sendCard;
    }

    public void setSendCard(String sendCard) {
        this.sendCard = sendCard;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getSpecialDay() {
        return specialDay;
    }

    public void setSpecialDay(String specialDay) {
        this.specialDay = specialDay;
    }

    public String getSpecialSunDate() {
        return specialSunDate;
    }

    public void setSpecialSunDate(String specialSunDate) {
        this.specialSunDate = specialSunDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public Integer getHaveYear() {
        return haveYear;
    }

    public void setHaveYear(Integer haveYear) {
        this.haveYear = haveYear;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getIsGroupVis() {
        return isGroupVis;
    }

    public void setIsGroupVis(String isGroupVis) {
        this.isGroupVis = isGroupVis;
    }
}
