/*
 * Shows a toast each time the network goes from connected to not connected, checking the state
 * through HttpUtils on every broadcast.
 */
package com.renbetix.stewardguide.system.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.renbetix.stewardguide.system.utils.HttpUtils;

/**
 * Registered by the home screen for connectivity and Wi-Fi changes: tells the user when the
 * network is lost.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    private final Context context;
    /**
     * Starts true, so being offline at the first broadcast also shows the toast.
     */
    private boolean lastConnected = true;

    public NetWorkStateReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = HttpUtils.isNetworkConnected(context);
        // Only the change to offline shows a toast; repeated offline broadcasts stay silent until
        // the connection returns.
        if (!connected && lastConnected) {
            // The toast uses the context given at construction, not the one passed with the
            // broadcast.
            Toast.makeText(this.context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
        lastConnected = connected;
    }
}
