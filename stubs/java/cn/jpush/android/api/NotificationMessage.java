// Stand-in for JPush (cn.jpush.android), which no registry serves here. The push service cannot be reached: the
// stand-in keeps the registration id, alias and tags set on it, and hands messages and notifications sent to it
// (by the backend stand-in or a test, as the push server would) to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

/** A notification: shown in the status bar; tapping it reaches JPushMessageReceiver.onNotifyMessageOpened. */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON text of the extra fields */
    public String notificationExtras;
}
