/*
 * Serializable details of one stored-value card, so the whole object can travel as an Intent
 * extra. It holds the id, name, cover, balance, the names of the brands the card applies to, and
 * two availability values kept as text.
 */
package com.renbetix.stewardguide.card.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 储值卡详情（wallet.do?getCardDetail 的 obj），作为 extra "entity" 传递。
 * activeGoodsAvailable 为 "Y"、"N" 或折扣数字。
 */
public class MyCardDetailEntity implements Serializable {

    private String cardId;
    private String cardName;
    private String cardCover;
    /**
     * The balance is text, so formatting or arithmetic must parse it first.
     */
    private String cardAmount;
    /**
     * The getter returns this same list object, so a change made through it alters this entity,
     * and a list that was never set comes back null.
     */
    private List<String> brandName;
    private String ticketAvailable;
    /**
     * Compare against "Y" and "N" first, and parse the value as a number only when it is neither.
     */
    private String activeGoodsAvailable;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardCover() {
        return cardCover;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public List<String> getBrandName() {
        return brandName;
    }

    public void setBrandName(List<String> brandName) {
        this.brandName = brandName;
    }

    public String getTicketAvailable() {
        return ticketAvailable;
    }

    public void setTicketAvailable(String ticketAvailable) {
        this.ticketAvailable = ticketAvailable;
    }

    public String getActiveGoodsAvailable() {
        return activeGoodsAvailable;
    }

    public void setActiveGoodsAvailable(String activeGoodsAvailable) {
        this.activeGoodsAvailable = activeGoodsAvailable;
    }
}
