/*
 * Stores the share parameters from a WeChatShareEntity in the default preferences, then sets up
 * MobSDK and the two WeChat share platforms from those stored values. initMobSdkByGchParams reads
 * only the preferences, so it works both right after saving and on a later start from earlier
 * values. When no mob app id is stored it does nothing.
 */
package com.renbetix.stewardguide.system.utils;

import android.content.Context;

import com.mob.MobSDK;
import com.renbetix.stewardguide.login.entity.WeChatShareEntity;

import java.util.HashMap;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * The WeChat / MobSDK share keys come from the server with the login reply; they are kept in
 * the preferences and the share SDK is set up from them.
 */
public class InitMobSdkUtils {

    /**
     * 保存服务端下发的微信分享参数，然后初始化ShareSDK
     */
    public static void saveMiniProgramAppId(Context context, WeChatShareEntity entity) {
        // A null entity leaves any earlier stored values untouched and skips the SDK setup.
        if (entity == null) {
            return;
        }
        PreferenceUtils.setPrefString(context, "wxAppAppid", entity.getWxAppAppid());
        PreferenceUtils.setPrefString(context, "wxAppSecret", entity.getWxAppSecret());
        PreferenceUtils.setPrefString(context, "mobAppid", entity.getMobAppid());
        PreferenceUtils.setPrefString(context, "mobAppSecret", entity.getMobAppSecret());
        PreferenceUtils.setPrefString(context, "miniProgramOriginalId", entity.getMiniProgramOriginalId());
        // Runs after all five puts because it reads the values back from the preferences.
        initMobSdkByGchParams(context);
    }

    /**
     * 用保存的参数初始化MobSDK和微信平台，没有参数时不做处理
     */
    public static void initMobSdkByGchParams(Context context) {
        String mobAppid = PreferenceUtils.getPrefString(context, "mobAppid", "");
        String mobAppSecret = PreferenceUtils.getPrefString(context, "mobAppSecret", "");
        // Without a mob app id neither MobSDK nor the WeChat platforms are set up, even when
        // WeChat keys are stored.
        if (Utility.isEmpty(mobAppid)) {
            return;
        }
        // The application context is passed, so the SDK does not hold on to a caller's Activity.
        MobSDK.init(context.getApplicationContext(), mobAppid, mobAppSecret);
        String wxAppAppid = PreferenceUtils.getPrefString(context, "wxAppAppid", "");
        String wxAppSecret = PreferenceUtils.getPrefString(context, "wxAppSecret", "");
        // The WeChat platforms are registered only when an app id is stored. Both get the same id
        // and secret and differ only in their Id.
        if (Utility.isNotEmpty(wxAppAppid)) {
            ShareSDK.setPlatformDevInfo(Wechat.NAME, weChatDevInfo("1", wxAppAppid, wxAppSecret));
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, weChatDevInfo("2", wxAppAppid, wxAppSecret));
        }
    }

    /**
     * Builds the dev info map for one platform. Id and SortId get the same value, and the flags
     * are the strings "false" and "true", not booleans.
     */
    private static HashMap<String, Object> weChatDevInfo(String id, String appId, String appSecret) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", id);
        map.put("SortId", id);
        map.put("AppId", appId);
        map.put("AppSecret", appSecret);
        map.put("BypassApproval", "false");
        map.put("Enable", "true");
        return map;
    }
}
