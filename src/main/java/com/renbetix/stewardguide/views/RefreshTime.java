/*
 * Saves and reads one refresh-time string in the "refresh_time" preferences file, under a single
 * key.
 */
package com.renbetix.stewardguide.views;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshTime {
	static final String PRE_NAME = "refresh_time";
	static final String SET_FRESHTIME = "set_refresh_time";
	
	public static String getRefreshTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);
		// Returns an empty string when no time has been saved yet.
		return settings.getString(SET_FRESHTIME, "");
	}
	
	public static void setRefreshTime(Context context,String refreshTime) {
		SharedPreferences settings = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SET_FRESHTIME, refreshTime);
		// commit writes synchronously and returns whether it succeeded, which is ignored here.
		editor.commit();
	}

}
