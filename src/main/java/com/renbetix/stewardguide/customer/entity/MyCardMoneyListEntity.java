/*
 * Read-only recharge tier holding a config id plus the paid amount and the credited total as
 * BigDecimal. The bonus is totalAmount minus rechargeAmount: a paid amount of 1000 and a total of
 * 1100 give a bonus of 100.
 */
package com.renbetix.stewardguide.customer.entity;

import java.math.BigDecimal;

/**
 * 储值卡充值档位（000303 list）。
 */
public class MyCardMoneyListEntity {

    private String configId;
    private BigDecimal rechargeAmount;    // 充值金额
    private BigDecimal totalAmount;    // 到账金额（含赠送）

    public String getConfigId() {
        return configId;
    }

    public BigDecimal getRechargeAmount() {
        return rechargeAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }
}
