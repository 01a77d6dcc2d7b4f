// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
