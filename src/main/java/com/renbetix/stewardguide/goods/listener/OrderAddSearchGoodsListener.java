/*
 * Callback contract that receives a list of CreateOrderEntity items.
 */
package com.renbetix.stewardguide.goods.listener;

import com.renbetix.stewardguide.order.entity.CreateOrderEntity;

import java.util.List;

public interface OrderAddSearchGoodsListener {
    void searchGoodsSuccess(List<CreateOrderEntity> list);
}
