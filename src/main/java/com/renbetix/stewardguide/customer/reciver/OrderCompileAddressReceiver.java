/*
 * Forwards an edited address from a broadcast to the listener given at construction. It acts only
 * when the action matches and a listener exists, and it casts the "entity" extra to the address
 * type.
 */
package com.renbetix.stewardguide.customer.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.customer.entity.CustomerAddressListEntity;
import com.renbetix.stewardguide.customer.listener.OrderCompileAddressListener;

/**
 * 地址编辑完成广播（action "1033"，extra "entity"），交给开单/改单页面。
 */
public class OrderCompileAddressReceiver extends BroadcastReceiver {

    private OrderCompileAddressListener listener;

    public OrderCompileAddressReceiver(OrderCompileAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("1033".equals(intent.getAction()) && listener != null) {
            // A missing extra comes back from getSerializableExtra as null and is passed on as
            // null, so the listener must handle a null address.
            listener.compileAddressSuccess((CustomerAddressListEntity) intent.getSerializableExtra("entity"));
        }
    }
}
