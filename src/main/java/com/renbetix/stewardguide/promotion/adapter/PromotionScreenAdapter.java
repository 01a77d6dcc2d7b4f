package com.renbetix.stewardguide.promotion.adapter;

/**
 * 促销活动筛选：OnPromotionActScreenListener.screenSuccess 交回选中的活动状态。
 */
public class PromotionScreenAdapter {
    /**
     * 0 全部 1 进行中 2 待开始 3 已结束
     */
    public String actStatus = "0";
}
