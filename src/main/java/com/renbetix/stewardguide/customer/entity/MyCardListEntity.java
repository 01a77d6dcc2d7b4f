/*
 * Read-only stored-value card entry shared by two list responses: the id, name, cover and balance
 * as text, plus the brands the card applies to.
 */
package com.renbetix.stewardguide.customer.entity;

import java.util.List;

/**
 * 储值卡（000347 / 000302 list）。
 */
public class MyCardListEntity {

    private String cardId;
    private String cardName;
    /**
     * The getter returns this same list, so edits made through it change this entry.
     */
    private List<String> brandName;    // 适用品牌
    private String cardCover;
    private String cardAmount;

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public List<String> getBrandName() {
        return brandName;
    }

    public String getCardCover() {
        return cardCover;
    }

    public String getCardAmount() {
        return cardAmount;
    }
}
