/*
 * Pairs a number and a money value as BigDecimal, keeping decimals exact.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CalculateVO implements Serializable {
    /**
     * Compare with compareTo, not equals: 1.0 and 1.00 differ under equals because scale counts,
     * while compareTo gives 0.
     */
    private BigDecimal number;

    public BigDecimal getNumber() {
        return number;
    }

    public void setNumber(BigDecimal number) {
        this.number = number;
    }
    private BigDecimal money;

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }
}
