package com.renbetix.stewardguide.ticket.activity;

/**
 * 可使用的商品: the name callers start; TicketGoodsManageActivity does the work (extras "ticketId" or "cardId").
 */
public class TicketGoodsListActivity extends TicketGoodsManageActivity {
}
