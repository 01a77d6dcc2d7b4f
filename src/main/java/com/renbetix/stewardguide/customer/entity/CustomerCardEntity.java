/*
 * Read-only holder of two counts, stored-value cards and coupons, both kept as text; there are no
 * setters.
 */
package com.renbetix.stewardguide.customer.entity;

/**
 * 顾客储值卡与卡券数量（000307 obj）。
 */
public class CustomerCardEntity {

    private String cardQuantity;    // 储值卡
    private String ticketNum;    // 卡券

    public String getCardQuantity() {
        return cardQuantity;
    }

    public String getTicketNum() {
        return ticketNum;
    }
}
