/*
 * Mutable parameter bag of seven Strings, each behind an unchecked getter/setter pair. It holds
 * the same four identifiers as MiniProgramCodeParams plus goodsId, bizId and bizType. It does not
 * extend that class, so the shared fields are declared twice, and moving values between the two
 * means copying them field by field. It is not Serializable either.
 */
package com.renbetix.stewardguide.customer.entity;

public class MiniProgramCodeParamsGoods {
    private String guideId;
    private String retailerId;
    private String goodsId;
    private String bizId;
    /**
     * bizType is a free String; no set of allowed values is enforced on set.
     */
    private String bizType;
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

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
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
