/*
 * Read-only coupon entry within the benefits: a flag that counts only when it is "Y", and an exact
 * BigDecimal quantity.
 */
package com.renbetix.stewardguide.customer.entity;

import java.math.BigDecimal;

/**
 * 会员权益中的卡券。
 */
public class MemberTicketList {

    private String flag;    // "Y" 计入
    private BigDecimal bizNum;

    public String getFlag() {
        return flag;
    }

    public BigDecimal getBizNum() {
        return bizNum;
    }
}
