/*
 * Sets the unread count on the launcher icon using the method that matches the device brand, and
 * checks whether a string is all digits. Xiaomi devices get a notification whose count is set by
 * reflection. Huawei and Honor go through a launcher content-provider call, vivo through a
 * broadcast, and every other brand gets nothing.
 */
package com.renbetix.stewardguide.system.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.renbetix.stewardguide.R;

import java.util.regex.Pattern;

public class BadgeUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static void setBadgeNumber(int num) {
        try {
            Context context = MyApplication.getContext();
            // Needed by the Huawei and vivo branches to name the launcher activity; a null launch
            // intent here throws and is swallowed by the catch below.
            String launcherClassName = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName();
            Intent localIntent;
            // Matching is on the lower-cased brand, so case differences in Build.BRAND do not
            // matter; unknown brands fall to default and nothing is shown.
            switch (getDeviceBrand().toLowerCase()) {

                case "xiaomi"://小米
                {
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    Notification notification = new Notification.Builder(context)
                            .setContentTitle("未完成任务数").setContentText(num + "个")
                            .setSmallIcon(R.mipmap.ic_launcher).build();
                    // MIUI 通过反射设置 extraNotification 的消息数
                    Object extraNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                    extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(extraNotification, num);
                    // The fixed id 0 makes each call replace the previous badge notification
                    // rather than stacking new ones.
                    notificationManager.notify(0, notification);
                }
                break;

                case "huawei":
                case "honor": {
                    Bundle bundle = new Bundle();
                    bundle.putString("package", context.getPackageName());
                    bundle.putString("class", launcherClassName);
                    bundle.putInt("badgenumber", num);
                    context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
                }
                break;
                case "oppo":
                    break;
                // This block has no break and falls into default, which only breaks, so the result
                // is the same.
                case "vivo": {
                    localIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                    localIntent.putExtra("packageName", context.getPackageName());
                    localIntent.putExtra("className", launcherClassName);
                    localIntent.putExtra("notificationNum", num);
                    context.sendBroadcast(localIntent);
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* *
     * 正则表达式：验证是否全为数字
     */
    public static boolean isNumeric(String str) {
        // The star allows zero characters, so an empty string returns true; only ASCII 0-9 count
        // as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

}
