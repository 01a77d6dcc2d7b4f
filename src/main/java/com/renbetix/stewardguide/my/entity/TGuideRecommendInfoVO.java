/*
 * Holds one review written by the user. It has the review and goods ids, goods name and code,
 * description, add time, author name and photo, a small picture, a plain picture list and a list
 * of typed media items. Everything is read-only except picList, which has a setter so callers can
 * replace the picture list after loading.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的点评
 */
public class TGuideRecommendInfoVO implements Serializable {
    private String recommendId;
    private String goodsId;
    private String goodsName;
    private String goodsCode;
    private String description;
    /**
     * Primitive long, so a missing add time reads as 0.
     */
    private long addTime;
    private String name;
    private String photo;
    private String smallPic;
    private List<String> picList;
    /**
     * Each element carries its own type, URL and cover URL, so images and videos sit together in
     * this one list, kept separate from picList.
     */
    private List<GuideRecmdSimpleDetailVO> list;

    public String getRecommendId() {
        return recommendId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getDescription() {
        return description;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<GuideRecmdSimpleDetailVO> getList() {
        return list;
    }
}
