/*
 * A serializable holder for one refund record: an id, a text status code, and the returned
 * quantity and refunded amount as BigDecimal. It does no validation or conversion of its own.
 */
package com.renbetix.stewardguide.order.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品下的一笔退款（OrderDetailGoods.refundList）。refundStatus 1-3 处理中，4 失败，5 已退款。
 */
public class OrderDetailRefundInfoEntity implements Serializable {

    private String id;
    /**
     * Kept as a String, so checks against the status codes must use string equality, for example
     * "5".equals(getRefundStatus()).
     */
    private String refundStatus;
    private BigDecimal returnNum;
    private BigDecimal refundAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public BigDecimal getReturnNum() {
        return returnNum;
    }

    public void setReturnNum(BigDecimal returnNum) {
        this.returnNum = returnNum;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

}
