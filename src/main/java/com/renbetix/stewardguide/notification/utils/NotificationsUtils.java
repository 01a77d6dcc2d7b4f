/*
 * A single static check that asks NotificationManagerCompat whether notifications are enabled for
 * the app.
 */
package com.renbetix.stewardguide.notification.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the user lets this app show notifications (the system's per-app switch).
 */
public class NotificationsUtils {

    /**
     * Needs a non-null Context; nothing is cached, so every call asks again and reflects the
     * current system setting.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
