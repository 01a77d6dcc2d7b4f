// Stand-in for JPush (cn.jpush.android), which no registry serves here. The push service cannot be reached: the
// stand-in keeps the registration id, alias and tags set on it, and hands messages and notifications sent to it
// (by the backend stand-in or a test, as the push server would) to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import java.io.Serializable;

/** A custom (silent) message: shows nothing, only reaches JPushMessageReceiver.onMessage. */
public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
}
