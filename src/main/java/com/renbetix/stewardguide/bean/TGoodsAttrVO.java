/*
 * Serializable goods attribute entry that pairs a care code with its value and tags the pair with
 * a goods type string.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

/**
 * 商品车属性表数据模型
 */
public class TGoodsAttrVO implements Serializable {

    /**
     * A fixed version id keeps serialized instances compatible while the fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 关怀码
     */
    private String careCode;
    /**
     * 关怀对应的值
     */
    private String careValue;
    /**
     * 商品类型
     */
    private String goodsType;

    public String getCareCode() {
        return careCode;
    }

    public void setCareCode(String careCode) {
        this.careCode = careCode;
    }

    /**
     * The value is kept as an unparsed string, and it is read together with careCode.
     */
    public String getCareValue() {
        return careValue;
    }

    public void setCareValue(String careValue) {
        this.careValue = careValue;
    }

    public String getGoodsType() {
        return goodsType;
    }

    /**
     * The goods type is a free string, and no check limits it to known codes.
     */
    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
