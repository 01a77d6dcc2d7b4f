/*
 * Points every share method inherited from PlatformShare at the WechatMoments platform and adds
 * nothing else.
 */
package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares what ResourcesManager holds to WechatMoments.
 */
public class WechatMomentsShare extends PlatformShare {

    public WechatMomentsShare(PlatformActionListener listener) {
        super(listener, WechatMoments.NAME);
    }
}
