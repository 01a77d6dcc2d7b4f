/*
 * Passes the whole PromotionScreenAdapter to implementers rather than values extracted from it.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.promotion.adapter.PromotionScreenAdapter;

/**
 * 促销活动点击筛选
 */
public interface OnPromotionActScreenListener {

    void screenSuccess(PromotionScreenAdapter screenAdapter);
}
