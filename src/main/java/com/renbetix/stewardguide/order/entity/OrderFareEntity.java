/*
 * Holds a freight rule as a fee amount, a fare type code and a condition amount, with no defaults
 * and no logic of its own; all three read null until set.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;

public class OrderFareEntity {
    private BigDecimal fareFee;
    private String fareType;
    private BigDecimal fareCondition;

    public BigDecimal getFareFee() {
        return fareFee;
    }

    public void setFareFee(BigDecimal fareFee) {
        this.fareFee = fareFee;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public BigDecimal getFareCondition() {
        return fareCondition;
    }

    public void setFareCondition(BigDecimal fareCondition) {
        this.fareCondition = fareCondition;
    }
}
