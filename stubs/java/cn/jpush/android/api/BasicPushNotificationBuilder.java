// Stand-in for JPush (cn.jpush.android), which no registry serves here. The push service cannot be reached: the
// stand-in keeps the registration id, alias and tags set on it, and hands messages and notifications sent to it
// (by the backend stand-in or a test, as the push server would) to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;

/** How notifications look: status bar icon, Notification flags and defaults (sound, vibration). */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        statusBarDrawable = context.getApplicationInfo().icon;
        notificationFlags = android.app.Notification.FLAG_AUTO_CANCEL;
    }
}
