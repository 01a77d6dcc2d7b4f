/*
 * Holds one card type offered in the member filter: its display name, its id and the list of level
 * entries beneath it. Values come in through the setters. The getter hands back the stored list
 * itself, so edits made through it change this object.
 */
package com.renbetix.stewardguide.card.entity;

import java.util.List;

/**
 * 管家会员筛选数据
 */
public class MemberScreenListEntity {

    /**
     * vipCardName : 星辰会员卡
     * id : 99999
     * vipCardLevels : [{"vipCardLevelName":"普通会员","id":"1","vipCardId":"9999"},{"vipCardLevelName":"vip会员(包含二级)","id":"1","vipCardId":"9999"},{"vipCardLevelName":"vvip会员","id":"1","vipCardId":"9999"}]
     */

    private String vipCardName;
    private String id;
    private List<MemberGradeScreenListEntity> vipCardLevels;

    public String getVipCardName() {
        return vipCardName;
    }

    public void setVipCardName(String vipCardName) {
        this.vipCardName = vipCardName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MemberGradeScreenListEntity> getVipCardLevels() {
        return vipCardLevels;
    }

    public void setVipCardLevels(List<MemberGradeScreenListEntity> vipCardLevels) {
        this.vipCardLevels = vipCardLevels;
    }
}
