// Stand-in for JPush (cn.jpush.android), which no registry serves here. The push service cannot be reached: the
// stand-in keeps the registration id, alias and tags set on it, and hands messages and notifications sent to it
// (by the backend stand-in or a test, as the push server would) to the app's JPushMessageReceiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * Receives what JPushInterface delivers (action cn.jpush.android.intent.RECEIVE_MESSAGE, within the app) and
 * calls onMessage / onNotifyMessageOpened. The app's subclass is declared in its manifest with that action.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Only custom messages and opened notifications are dispatched here; JPush's receiver also
     * gets registration, connection and alias or tag results, which this stub never delivers.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Object payload = intent.getSerializableExtra(JPushInterface.EXTRA_PAYLOAD);
        String kind = intent.getStringExtra(JPushInterface.EXTRA_KIND);
        if (JPushInterface.KIND_MESSAGE.equals(kind) && payload instanceof CustomMessage) {
            onMessage(context, (CustomMessage) payload);
        } else if (JPushInterface.KIND_OPENED.equals(kind) && payload instanceof NotificationMessage) {
            onNotifyMessageOpened(context, (NotificationMessage) payload);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
