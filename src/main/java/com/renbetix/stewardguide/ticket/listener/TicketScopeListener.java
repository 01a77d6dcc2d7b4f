package com.renbetix.stewardguide.ticket.listener;

/**
 * Callback that passes a goods id string through its one method, allGoods.
 */
public interface TicketScopeListener {
    void allGoods(String goodsId);
}
