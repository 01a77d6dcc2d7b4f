/*
 * Serializable holder for one receiver row of a coupon, with an avatar URL, a ticket count kept as
 * text, a nickname and a receive time, all set and read through plain accessors.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

public class TicketReceiverVO implements Serializable {
    private String headimgurl;
    private String ticketNum;
    private String nickname;//昵称
    /**
     * Primitive long, so a row whose time was never set reads as 0.
     */
    private long receiveTime;//领取时间

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(String ticketNum) {
        this.ticketNum = ticketNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }
}
