/*
 * Wraps a single member price as a BigDecimal so money stays exact; price is null until it is set.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class MemberPriceVO implements Serializable {
    private BigDecimal price;

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
