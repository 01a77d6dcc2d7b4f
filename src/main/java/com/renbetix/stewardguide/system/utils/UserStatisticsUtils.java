/*
 * Records analytics events through MobclickAgent: each method starts from the map
 * HttpUtils.getMap() returns, adds the stored name and user ID (empty strings when unset) plus the
 * time from TimeUtil, then sends the map as a JSON string under a fixed event ID.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UserStatisticsUtils {

    /***
     * 打开APP用户监视
     */
    public static void startAppNumber(Context context) {
        Map<String, String> map = HttpUtils.getMap();
        map.put("name", PreferenceUtils.getPrefString(context, "name1", ""));
        map.put("key", PreferenceUtils.getPrefString(context, "user_id", ""));
        map.put("time", TimeUtil.getSystemTimeY());
        MobclickAgent.onEvent(context, "AppNumber", JsonUtilComm.objectToJson(map));
    }

    /***
     * 浏览SKU统计
     */
    public static void startBrowseCommodity(Context context, String goodsName) {
        Map<String, String> map = HttpUtils.getMap();
        map.put("name", PreferenceUtils.getPrefString(context, "name1", ""));
        map.put("key", PreferenceUtils.getPrefString(context, "user_id", ""));
        // Same fields as the app-open event, plus the viewed goods name.
        map.put("goodsName", goodsName);
        map.put("time", TimeUtil.getSystemTimeY());
        MobclickAgent.onEvent(context, "BrowseCommodity", JsonUtilComm.objectToJson(map));
    }


    /***
     * 获取位置信息
     */
    public static void getLocation(Context context, String location) {
        Map<String, String> map = HttpUtils.getMap();
        map.put("name", PreferenceUtils.getPrefString(context, "name1", ""));
        map.put("key", PreferenceUtils.getPrefString(context, "user_id", ""));
        // The location is stored as given; nothing here parses or checks it.
        map.put("location", location);
        map.put("time", TimeUtil.getSystemTimeY());
        MobclickAgent.onEvent(context, "Location", JsonUtilComm.objectToJson(map));
    }


}
