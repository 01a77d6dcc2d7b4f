package com.renbetix.stewardguide.card.listener;

/**
 * 卡项的筛选框
 */
public interface OnCustomerCardDealScreenListener {
    /**
     * The id is passed with both screenType values.
     */
    void cardDealScreen(String myCardDealId, int screenType);//screenType：0 切换类型，1 切换卡项
}
