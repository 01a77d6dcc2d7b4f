/*
 * Serializable count of coupons that share one validity window; beginTime and endTime bound that
 * window as long values.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A number of coupons sharing one validity window.
 */
public class TicketNumAndTime implements Serializable {

    private int num;
    /**
     * Both times are stored exactly as set. Their order is not enforced here, and each reads 0
     * when never set.
     */
    private long beginTime;
    private long endTime;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
