// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
