/*
 * Holds one item from a WeChat user's browse history: what kind of content was viewed, its title,
 * image, price and codes, and when. It also carries two display fields, groupTitle and isGroupVis,
 * which are the only fields with setters. A list can therefore mark where each day's group starts
 * before showing the items. Being Serializable, an item can be passed in an Intent extra.
 */
package com.renbetix.stewardguide.weChatCard.entity;

import java.io.Serializable;

/**
 * 微信用户浏览记录
 */
public class WeChatBrowseEntity implements Serializable {
    private String traceType;
    private String subType;
    private String contentId;
    private String contentTitle;
    private String contentImg;
    private String goodsCode;
    /**
     * The price is held as text, not as a number, so any formatting or arithmetic is left to the
     * reader.
     */
    private String originalPrice;
    private String ticketType;
    private String templateId;
    private String useType;
    private String field_1;
    private String field_2;
    private String cardName;
    /**
     * This is the only time field, so any grouping by day has to be worked out from this value.
     */
    private long createDate;
    private String groupTitle;//按天分组的标题
    private String isGroupVis;//"Y" 显示分组标题

    public String getTraceType() {
        return traceType;
    }

    public String getSubType() {
        return subType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getTicketType() {
        return ticketType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUseType() {
        return useType;
    }

    public String getField_1() {
        return field_1;
    }

    public String getField_2() {
        return field_2;
    }

    public String getCardName() {
        return cardName;
    }

    public long getCreateDate() {
        return createDate;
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
