package com.renbetix.stewardguide.ticket.listener;

import com.renbetix.stewardguide.ticket.entity.TicketGiftVO;

/**
 * Callback that receives a single TicketGiftVO through shareEntity.
 */
public interface TicketGiftShareEntityListener {
    void shareEntity(TicketGiftVO entity);
}
