/*
 * Refund callback that passes both the whole order entity and the specific goods line being
 * returned.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.order.entity.OrderDetailGoods;
import com.renbetix.stewardguide.order.entity.OrderListEntity;

/**
 * 退货
 */
public interface OnRefundListener {

    void onRefund(OrderListEntity orderListEntity, OrderDetailGoods goodsEntity);
}
