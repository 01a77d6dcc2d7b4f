/*
 * Reads and writes string settings in the default SharedPreferences and long settings in the
 * separate "long_settings" file. It can also clear any SharedPreferences it is given.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in the default SharedPreferences; the long settings are
 * kept in a settings file of their own, which a clear of the default preferences doesn't reach.
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key, final String defaultValue) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns defaultValue when the key is missing. A value stored under the key with a
        // different type would make getString throw.
        return settings.getString(key, defaultValue);
    }

    public static void setPrefString(Context context, final String key, final String value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes to disk before returning, so a read right after it sees the new value. Its
        // boolean result is not checked.
        settings.edit().putString(key, value).commit();
    }

    public static long getPrefLong(Context context, final String key, final long defaultValue) {
        // Longs are kept in their own "long_settings" file, apart from the default preferences, so
        // clearing the default preferences does not remove them.
        final SharedPreferences settings = context.getSharedPreferences("long_settings", Context.MODE_PRIVATE);
        return settings.getLong(key, defaultValue);
    }

    public static void setSettingLong(Context context, final String key, final long value) {
        final SharedPreferences settings = context.getSharedPreferences("long_settings", Context.MODE_PRIVATE);
        settings.edit().putLong(key, value).commit();
    }

    /**
     * 清空给定的SharedPreferences
     */
    public static void clearPreference(Context context, final SharedPreferences p) {
        // Only the SharedPreferences passed in is cleared. The context is not used here.
        final SharedPreferences.Editor editor = p.edit();
        editor.clear();
        editor.commit();
    }
}
