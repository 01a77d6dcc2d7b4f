/*
 * Carries three order totals (order count, quantity and money) as plain strings, with getters and
 * setters and no parsing or checks.
 */
package com.renbetix.stewardguide.statistics.entity;

public class ReportNumberCountVO {

    /**
     * Kept as strings, so any arithmetic needs parsing by the caller.
     */
    String countSingular;//合计订单
    String countQuantity;//合计数量
    String countMoney;//合计金额

    public String getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(String countMoney) {
        this.countMoney = countMoney;
    }



    public String getCountQuantity() {
        return countQuantity;
    }

    public void setCountQuantity(String countQuantity) {
        this.countQuantity = countQuantity;
    }


    public String getCountSingular() {
        return countSingular;
    }

    public void setCountSingular(String countSingular) {
        this.countSingular = countSingular;
    }



}
