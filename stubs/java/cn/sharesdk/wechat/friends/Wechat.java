// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
