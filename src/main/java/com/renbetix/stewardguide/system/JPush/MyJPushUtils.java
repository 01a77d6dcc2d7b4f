/*
 * Registers this device with JPush under an alias and tags built from stored preferences.
 * setJPushTag replaces the whole tag set, while addJPushTag and deleteJPushTag change only the
 * "news" tag.
 */
package com.renbetix.stewardguide.system.JPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.renbetix.stewardguide.system.utils.HttpUtils;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.Utility;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 极光推送相关工具类
 */

public class MyJPushUtils {


    /**
     * 设置标签
     * 店长id+门店id+最新资讯（Y 推 N不推）
     */
    public static void setJPushTag(Context context) {
        String userId = PreferenceUtils.getPrefString(context,
                "shopkeeper",
                "");
        String storeId = PreferenceUtils.getPrefString(context,
                "store_id",
                "");
        String newsPush = PreferenceUtils.getPrefString(context,
                "news_push",
                "");
        //设置别名
        String macAddress = HttpUtils.getMacAddress("", "");
        JPushInterface.setAlias(context, 0, macAddress);

        // Being a set, equal shopkeeper and store ids collapse into one tag.
        Set<String> tags = new LinkedHashSet<>();
        tags.add(userId);
        tags.add(storeId);
        // An unset news_push preference counts as opted in, so only a stored value other than Y
        // drops the news tag.
        if (Utility.isEmpty(newsPush) || newsPush.equals("Y")) {
            tags.add("news");
        }
        JPushInterface.setTags(context, 0, tags);
    }

    /**
     * 添加
     */
    public static void addJPushTag(Context context) {
        Set<String> tags = new LinkedHashSet<>();
        tags.add("news");
        JPushInterface.addTags(context, 0, tags);
    }

    public static void deleteJPushTag(Context context) {
        Set<String> tags = new LinkedHashSet<>();
        tags.add("news");
        JPushInterface.deleteTags(context, 0, tags);
    }


}
