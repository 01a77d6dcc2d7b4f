/*
 * Plain holder of one membership card level: its id, its display name and the id of the card it
 * belongs to.
 */
package com.renbetix.stewardguide.card.entity;

/**
 * 会员卡等级（MemberScreenListEntity.vipCardLevels 的一项）。
 */
public class MemberGradeScreenListEntity {

    private String id;
    // 等级名称
    private String vipCardLevelName;
    private String vipCardId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 等级名称（vipCardLevelName）。
     */
    public String getName() {
        // The read side is named getName while the write side is named setVipCardLevelName, so any
        // code that pairs accessors by property name must use each name as it stands.
        return vipCardLevelName;
    }

    public void setVipCardLevelName(String vipCardLevelName) {
        this.vipCardLevelName = vipCardLevelName;
    }

    public String getVipCardId() {
        return vipCardId;
    }

    public void setVipCardId(String vipCardId) {
        this.vipCardId = vipCardId;
    }
}
