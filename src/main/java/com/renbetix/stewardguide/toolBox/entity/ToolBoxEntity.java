/*
 * Serializable model for one toolbox entry. toolBoxContentType says which toolbox section the
 * entry belongs to, and toolBoxMaintainType says which kind of customer care applies. The
 * remaining fields identify the customer and the related record. The class holds only state and
 * plain accessors, with no validation.
 */
package com.renbetix.stewardguide.toolBox.entity;

import java.io.Serializable;

public class ToolBoxEntity implements Serializable{

    /**
     * The CONTENT_TYPE_* values are meant for toolBoxContentType.
     */
    public static final int CONTENT_TYPE_ONE = 1;//梳妆区
    public static final int CONTENT_TYPE_TWO = 2;//节日关怀
    public static final int CONTENT_TYPE_THREE = 3;//升级关怀
    public static final int CONTENT_TYPE_FOUR = 4;//智慧导购（导购评价）
    public static final int CONTENT_TYPE_FIVE = 5;//营销利器（最新活动、最新通告、节日祝福卡）
    public static final int CONTENT_TYPE_SIX = 6;//营销利器(成交客户中有明日过生）
    public static final int CONTENT_TYPE_SEVEN = 7;//副管家(成交客户中有近期回访)
    public static final int CONTENT_TYPE_EIGHT = 8;//智慧导购（订单提醒）

    /**
     * The MAINTAIN_TYPE_* values are meant for toolBoxMaintainType. Values 1 to 6 overlap with the
     * content types, so a number on its own does not show which field it came from.
     */
    public static final int MAINTAIN_TYPE_ONE = 1;//生日关怀
    public static final int MAINTAIN_TYPE_TWO = 2;//美丽关怀
    public static final int MAINTAIN_TYPE_THREE = 3;//周年关怀
    public static final int MAINTAIN_TYPE_FOUR = 4;//节日优惠券
    public static final int MAINTAIN_TYPE_FIVE = 5;//VIP关怀
    /**
     * The constant is named MAINTAIN_TYPE_SEX and holds 6.
     */
    public static final int MAINTAIN_TYPE_SEX = 6;//近期回访

    /**
     * Both int type fields default to 0 when never set. No constant in this class has the value 0.
     */
    private int toolBoxContentType;
    private int toolBoxMaintainType;
    private String customerId;
    private String nickname;
    /**
     * Kept as a string. This class does not parse it.
     */
    private String dayType;
    private String phoneNo;
    private String cid;
    private String sendId;
    private String bizId;
    private String visitTitle;//回访文案
    /**
     * Defaults to 0 when unset, a value that is not among the listed statuses 1, 3 and 5.
     */
    private int visitStatus;  //回访客户地址状态 1回访，3跟踪，5特殊提醒

    public int getToolBoxMaintainType() {
        return toolBoxMaintainType;
    }

    public void setToolBoxMaintainType(int toolBoxMaintainType) {
        this.toolBoxMaintainType = toolBoxMaintainType;
    }

    public int getToolBoxContentType() {
        return toolBoxContentType;
    }

    public void setToolBoxContentType(int toolBoxContentType) {
        this.toolBoxContentType = toolBoxContentType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getVisitTitle() {
        return visitTitle;
    }

    public void setVisitTitle(String visitTitle) {
        this.visitTitle = visitTitle;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }
}
