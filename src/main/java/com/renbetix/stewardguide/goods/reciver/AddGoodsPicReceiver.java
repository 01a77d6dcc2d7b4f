/*
 * Broadcast receiver that hands a received picture list to the AddGoodsPicListener given at
 * construction.
 */
package com.renbetix.stewardguide.goods.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.goods.entity.GoodsPicVO;
import com.renbetix.stewardguide.goods.listener.AddGoodsPicListener;

import java.util.List;

/**
 * Receives the goods pictures sorted in the picture screen (action "ADD_GOODS_PIC", extra "list").
 */
public class AddGoodsPicReceiver extends BroadcastReceiver {
    private AddGoodsPicListener listener;

    public AddGoodsPicReceiver(AddGoodsPicListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked here as well, so other broadcasts reaching this receiver are
        // ignored; with a null listener nothing happens.
        if (listener != null && "ADD_GOODS_PIC".equals(intent.getAction())) {
            // getSerializableExtra returns null when "list" is absent, and the listener then gets
            // null.
            listener.addGoodsPic((List<GoodsPicVO>) intent.getSerializableExtra("list"));
        }
    }
}
