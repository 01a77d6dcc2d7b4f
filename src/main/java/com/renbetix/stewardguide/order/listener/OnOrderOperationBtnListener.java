/*
 * Callbacks for the operation buttons on an order entry. Each one hands the clicked order's entity
 * to its handler: pay code, cancel, delivery, logistics, offline pay, share, shipment or modify.
 */
package com.renbetix.stewardguide.order.listener;

import com.renbetix.stewardguide.order.entity.OrderListEntity;

//点击操作按钮具体操作
public interface OnOrderOperationBtnListener {
    void createOrderPayCode(OrderListEntity orderListEntity);

    void cancelOrder(OrderListEntity orderListEntity);

    void orderDelivery(OrderListEntity orderListEntity);

    void onLogistics(OrderListEntity orderListEntity);

    void onPayOffline(OrderListEntity orderListEntity);

    void onShareOrder(OrderListEntity orderListEntity);

    void onShipments(OrderListEntity orderListEntity);

    void onModifyOrder(OrderListEntity orderListEntity);
}
