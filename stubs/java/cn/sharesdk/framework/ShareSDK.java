// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareSDK {

    private static final HashMap<String, HashMap<String, Object>> DEV_INFO = new HashMap<>();
    private static final List<HashMap<String, Object>> SHARES = Collections.synchronizedList(new ArrayList<HashMap<String, Object>>());

    /**
     * Empty here: no app key is registered and no platform is set up, unlike ShareSDK.
     */
    public static void initSDK(Context context) {
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        DEV_INFO.put(platform, info);
    }

    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        if (QQ.NAME.equals(name)) return new QQ();
        return new Platform(name);
    }

    static void record(String platform, HashMap<String, Object> params) {
        params.put("platform", platform);
        SHARES.add(params);
        Log.i("ShareSDK", "stand-in: share recorded " + params);
    }

    /** Stand-in only: the shares made so far (their params plus "platform"), oldest first. */
    public static List<HashMap<String, Object>> getSharedRecords() {
        return new ArrayList<>(SHARES);
    }
}
