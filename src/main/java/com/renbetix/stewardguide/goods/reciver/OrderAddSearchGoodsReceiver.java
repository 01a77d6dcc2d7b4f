/*
 * Broadcast receiver that passes the goods picked in the order search, as a CreateOrderEntity
 * list, to the OrderAddSearchGoodsListener given at construction.
 */
package com.renbetix.stewardguide.goods.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.goods.listener.OrderAddSearchGoodsListener;
import com.renbetix.stewardguide.order.entity.CreateOrderEntity;

import java.util.List;

/**
 * Receives the goods picked by the order goods search (action "2005", extra "list").
 */
public class OrderAddSearchGoodsReceiver extends BroadcastReceiver {
    private OrderAddSearchGoodsListener listener;

    public OrderAddSearchGoodsReceiver(OrderAddSearchGoodsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and a null listener are ignored; an absent "list" extra arrives as null,
        // since getSerializableExtra returns null for a missing key.
        if (listener != null && "2005".equals(intent.getAction())) {
            listener.searchGoodsSuccess((List<CreateOrderEntity>) intent.getSerializableExtra("list"));
        }
    }
}
