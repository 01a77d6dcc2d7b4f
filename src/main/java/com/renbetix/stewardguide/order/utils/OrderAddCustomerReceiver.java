/*
 * Subclasses the platform BroadcastReceiver so that broadcast Intents can be delivered to
 * onReceive.
 */
package com.renbetix.stewardguide.order.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OrderAddCustomerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
