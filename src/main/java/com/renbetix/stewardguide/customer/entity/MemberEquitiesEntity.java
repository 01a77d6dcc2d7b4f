/*
 * Read-only member benefits: a background image address plus the coupon entries as
 * MemberTicketList objects.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.List;

/**
 * 会员权益（000352 obj）。
 */
public class MemberEquitiesEntity {

    private String ruleBg;    // 背景图
    private List<MemberTicketList> ticketList;

    public String getRuleBg() {
        return ruleBg;
    }

    public List<MemberTicketList> getTicketList() {
        return ticketList;
    }
}
