/*
 * Serializable holder for card data attached to an order: four String fields plus a BigDecimal
 * discount, each behind an unchecked getter/setter pair. The class does not link hasVipDiscount to
 * vipDiscount; the two are stored independently, and a flag can be set with no matching amount.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberOrderEntity implements Serializable {
    private String vipCardId;
    /**
     * brandIds is a single String; nothing here splits or checks it, so any list format is decided
     * by whoever fills it.
     */
    private String brandIds;
    private String vipCardLevelId;
    private String hasVipDiscount;
    /**
     * BigDecimal holds the discount as an exact decimal, unlike double, and stays null until
     * setVipDiscount is called.
     */
    private BigDecimal vipDiscount;

    public String getVipCardId() {
        return vipCardId;
    }

    public void setVipCardId(String vipCardId) {
        this.vipCardId = vipCardId;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getVipCardLevelId() {
        return vipCardLevelId;
    }

    public void setVipCardLevelId(String vipCardLevelId) {
        this.vipCardLevelId = vipCardLevelId;
    }

    public String getHasVipDiscount() {
        return hasVipDiscount;
    }

    public void setHasVipDiscount(String hasVipDiscount) {
        this.hasVipDiscount = hasVipDiscount;
    }

    public BigDecimal getVipDiscount() {
        return vipDiscount;
    }

    public void setVipDiscount(BigDecimal vipDiscount) {
        this.vipDiscount = vipDiscount;
    }
}
