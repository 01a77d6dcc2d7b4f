/*
 * Gathers order summary figures: counts of unmet tasks, of orders paid and awaiting shipment,
 * partly shipped, and fully shipped awaiting confirmation, plus the total number of orders, items
 * sold and money.
 */
package com.renbetix.stewardguide.order.entity;

import java.math.BigDecimal;

public class OrderMainVO {
    // 任务未达成
    private String tk;
    // 已付待发货
    private String od1;
    // 部分发货
    private String od2;
    // 全部发货等待确认
    private String od3;
    // 总单数
    private String totalDealNum;
    // 总售出件数
    private String totalSaleNum;
    // 总金额
    private BigDecimal totalMoney;

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getTotalDealNum() {
        return totalDealNum;
    }

    public void setTotalDealNum(String totalDealNum) {
        this.totalDealNum = totalDealNum;
    }

    public String getTotalSaleNum() {
        return totalSaleNum;
    }

    public void setTotalSaleNum(String totalSaleNum) {
        this.totalSaleNum = totalSaleNum;
    }

    public String getOd2() {
        return od2;
    }

    public void setOd2(String od2) {
        this.od2 = od2;
    }

    public String getOd1() {
        return od1;
    }

    public void setOd1(String od1) {
        this.od1 = od1;
    }

    public String getOd3() {
        return od3;
    }

    public void setOd3(String od3) {
        this.od3 = od3;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }
}
