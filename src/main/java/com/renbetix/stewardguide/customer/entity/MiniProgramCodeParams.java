/*
 * Mutable parameter bag of four String identifiers, each set and read through a plain
 * getter/setter pair with no validation or defaults. Unlike the entity classes beside it, it does
 * not implement Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.renbetix.stewardguide.customer.entity;

public class MiniProgramCodeParams {
    private String guideId;
    private String retailerId;
    private String coid;
    private String goodsActId;

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    public String getCoid() {
        return coid;
    }

    public void setCoid(String coid) {
        this.coid = coid;
    }

    public String getGoodsActId() {
        return goodsActId;
    }

    public void setGoodsActId(String goodsActId) {
        this.goodsActId = goodsActId;
    }
}
