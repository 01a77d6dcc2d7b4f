/*
 * Serializable holder for one customer's coupon totals by state. The int fields read 0 when never
 * set, and nothing here checks them against any overall total.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A customer's coupon counts by state (000354).
 */
public class CustomerTicketCount implements Serializable {

    private int available;
    private int used;
    private int expired;

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getExpired() {
        return expired;
    }

    public void setExpired(int expired) {
        this.expired = expired;
    }
}
