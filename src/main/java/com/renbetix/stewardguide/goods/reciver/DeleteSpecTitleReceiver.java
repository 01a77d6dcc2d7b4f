/*
 * Broadcast receiver that forwards a deleted spec title's id to the DeleteSpecTitleListener given
 * at construction.
 */
package com.renbetix.stewardguide.goods.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbetix.stewardguide.goods.listener.DeleteSpecTitleListener;

/**
 * Receives the id of a deleted spec title (action "2040", extra "titleId").
 */
public class DeleteSpecTitleReceiver extends BroadcastReceiver {
    private DeleteSpecTitleListener listener;

    public DeleteSpecTitleReceiver(DeleteSpecTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only action "2040" is handled and a null listener makes the call a no-op; a missing
        // "titleId" extra reaches the listener as null.
        if (listener != null && "2040".equals(intent.getAction())) {
            listener.deleteSpecTitle(intent.getStringExtra("titleId"));
        }
    }
}
