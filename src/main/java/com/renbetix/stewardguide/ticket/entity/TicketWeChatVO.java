/*
 * Serializable WeChat profile that carries a nickname, avatar URL and coupon count, alongside two
 * separate identifiers, id and cid.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A WeChat profile found by mobile number (000287); id is the wxUserId.
 */
public class TicketWeChatVO implements Serializable {

    private String id;
    /**
     * cid is stored beside id and is not derived from it. Callers must pick the identifier that
     * their next request expects.
     */
    private String cid;
    private String nickname;
    private String headimgurl;
    /**
     * ticketNum is text, as in TicketCustomerVO, so whoever displays it must handle an empty or
     * null count.
     */
    private String ticketNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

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
}
