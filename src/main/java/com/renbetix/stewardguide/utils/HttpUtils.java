/*
 * Both helpers read the saved session on every call, so values saved by a new login are picked up
 * with no restart.
 */
package com.renbetix.stewardguide.utils;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The older screens' request helper: the program's HttpUtils plus the session parameters (user id
 * and token the login saved) that every older request starts from.
 */
public class HttpUtils extends com.renbetix.stewardguide.system.utils.HttpUtils {

    /**
     * Builds a fresh insertion-ordered map with userid first, then token, both read from
     * preferences. A key that was never saved gives "".
     */
    public static Map<String, String> getParams(Context context) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("userid", PreferenceUtils.getPrefString(context, "user_id", ""));
        map.put("token", PreferenceUtils.getPrefString(context, "token", ""));
        return map;
    }

    /**
     * Wraps a new map in loopj RequestParams on each call, so a caller can add parameters without
     * affecting other requests.
     */
    public static RequestParams getInstances(Context context) {
        return new RequestParams(getParams(context));
    }
}
