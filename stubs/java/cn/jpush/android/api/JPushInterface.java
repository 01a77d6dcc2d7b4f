// Stand-in for JPush (cn.jpush.android), which no registry serves here. The push service cannot be reached: the
// stand-in keeps the registration id, alias and tags set on it, and hands messages and notifications sent to it
// (by the backend stand-in or a test, as the push server would) to the app's JPushMessageReceiver.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "cn.jpush.android.stand_in.KIND";
    public static final String EXTRA_PAYLOAD = "cn.jpush.android.stand_in.PAYLOAD";
    public static final String KIND_MESSAGE = "message";
    public static final String KIND_OPENED = "opened";

    private static final String PREFS = "jpush_stand_in";
    private static final String CHANNEL = "jpush";
    private static final Map<Integer, BasicPushNotificationBuilder> BUILDERS = new HashMap<>();
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Only makes sure the stored registration id exists; nothing connects to a push service,
     * unlike JPush, whose init starts its service and registers the device.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** This device's registration id, made once and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("registration_id", null);
        if (id == null) {
            // Made on the device from a random UUID rather than handed out by the push server as
            // in JPush, so it stays the same until the app's data is cleared.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /**
     * The sequence is ignored here, and neither this nor the tag calls below report a result to
     * the receiver, whereas JPush sends each alias or tag result, with its sequence, to
     * JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        log("alias set: " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, tags == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = getTags(context);
        if (tags != null) all.addAll(tags);
        saveTags(context, all);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = getTags(context);
        if (tags != null) all.removeAll(tags);
        saveTags(context, all);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        setAlias(context, 0, alias);
        setTags(context, 0, tags);
        // The callback always gets code 0, since nothing is sent that could fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.gotResult(0, alias, tags);
            }
        });
    }

    private static void saveTags(Context context, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        log("tags set: " + tags);
    }

    /** Stand-in only: the alias set on this device, or null. */
    public static String getAlias(Context context) {
        return prefs(context).getString("alias", null);
    }

    /** Stand-in only: the tags set on this device. */
    public static Set<String> getTags(Context context) {
        return new LinkedHashSet<>(prefs(context).getStringSet("tags", new LinkedHashSet<String>()));
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        BUILDERS.put(id, builder);
    }

    /** As the push server would: hands a custom message to the app's receiver (onMessage). */
    public static void deliverCustomMessage(Context context, CustomMessage message) {
        context.sendBroadcast(receiverIntent(context, KIND_MESSAGE).putExtra(EXTRA_PAYLOAD, message));
    }

    /**
     * As the push server would: shows the notification in the status bar, made as the builder set with
     * setPushNotificationBuilder says; tapping it calls the receiver's onNotifyMessageOpened.
     */
    public static void deliverNotification(Context context, NotificationMessage message) {
        Context app = context.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Only builder 1 is ever used here; JPush picks the builder by the builder id that a push
        // carries.
        BasicPushNotificationBuilder builder = BUILDERS.containsKey(1) ? BUILDERS.get(1) : new BasicPushNotificationBuilder(app);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent open = PendingIntent.getBroadcast(app, message.notificationId,
                receiverIntent(app, KIND_OPENED).putExtra(EXTRA_PAYLOAD, message), flags);
        Notification n = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(builder.statusBarDrawable)
                .setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setDefaults(builder.notificationDefaults)
                .setContentIntent(open)
                .build();
        n.flags |= builder.notificationFlags;
        nm.notify(message.notificationId, n);
        log("notification shown: " + message.notificationTitle);
    }

    /** As if the user tapped the notification: calls the receiver's onNotifyMessageOpened. */
    public static void openNotification(Context context, NotificationMessage message) {
        context.sendBroadcast(receiverIntent(context, KIND_OPENED).putExtra(EXTRA_PAYLOAD, message));
    }

    private static Intent receiverIntent(Context context, String kind) {
        return new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_KIND, kind);
    }

    private static void log(String msg) {
        if (debug) Log.d("JPush", "stand-in: " + msg);
    }
}
