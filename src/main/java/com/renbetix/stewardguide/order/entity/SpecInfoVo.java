/*
 * A serializable record of one chosen specification and its quantity for an order being created.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 开单商品的一个规格及购买数量，随 CreateOrderEntity 作为 extra 传递。
 */
public class SpecInfoVo implements Serializable {

    /**
     * Defaults are empty strings and BigDecimal.ZERO rather than null, so a spec that was created
     * but never filled in still reads safely and counts as zero items. The setters accept null and
     * would undo that.
     */
    private String specId = "";
    private BigDecimal quantity = BigDecimal.ZERO;
    private String specInfo = "";
    private String specOne = "";
    private String specTwo = "";

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public String getSpecOne() {
        return specOne;
    }

    public void setSpecOne(String specOne) {
        this.specOne = specOne;
    }

    public String getSpecTwo() {
        return specTwo;
    }

    public void setSpecTwo(String specTwo) {
        this.specTwo = specTwo;
    }

}
