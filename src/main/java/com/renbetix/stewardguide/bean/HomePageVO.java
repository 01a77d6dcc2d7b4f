/*
 * Serializable carrier for the steward home page figures: income and retail amount as BigDecimal,
 * order count as BigInteger, plus an int result value.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 管家主页 数据模型
 */
public class HomePageVO implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable across builds as long as the field
     * set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    
    private BigDecimal inCome; // 收益
    private BigInteger orderNum; // 订单数
    private BigDecimal retailAmount; // 零售额
    /**
     * Primitive int, so it reads 0 when never set, while the other three fields stay null.
     */
    private int result;
    
    /**
     * Leaves the three number objects null and result at 0; callers fill values through the
     * setters.
     */
    public HomePageVO() {
        super();
    }

    public BigDecimal getInCome() {
        return inCome;
    }

    public void setInCome(BigDecimal inCome) {
        this.inCome = inCome;
    }

    public BigInteger getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(BigInteger orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getRetailAmount() {
        return retailAmount;
    }

    public void setRetailAmount(BigDecimal retailAmount) {
        this.retailAmount = retailAmount;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
