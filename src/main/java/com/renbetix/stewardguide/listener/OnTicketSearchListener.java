/*
 * Passes the ticket search filter as a single string.
 */
package com.renbetix.stewardguide.listener;

/**
 * 门店收费 核销票券，券查询点击事件
 */
public interface OnTicketSearchListener {

    void ticketSearch(String screening);
}
