/*
 * Holds one inventory row for a goods item: a number, the spec id and group, the values of the
 * first and second spec, a quantity and a spec text. CreateOrderEntity keeps a list of these rows,
 * and every accessor here is plain.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class InventoryMapVO implements Serializable {
    private String num; // 编号
    private String specId;
    private String specificationGroup;
    private String specOne;
    private String specTwo;
    /**
     * The only field with a default: zero rather than null, though the setter can still store
     * null.
     */
    private BigDecimal quantity = BigDecimal.ZERO;
    private String specInfo;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecificationGroup() {
        return specificationGroup;
    }

    public void setSpecificationGroup(String specificationGroup) {
        this.specificationGroup = specificationGroup;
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
}
