/*
 * Callback that hands over an order list entry so the order can be created again.
 */
package com.renbetix.stewardguide.order.listener;

import com.renbetix.stewardguide.order.entity.OrderListEntity;

public interface OnAgainCreateOrderListener {
    void againCreateOrder(OrderListEntity orderListEntity);
}
