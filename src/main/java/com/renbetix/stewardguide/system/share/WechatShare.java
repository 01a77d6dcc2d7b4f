/*
 * Points the inherited share methods at Wechat and adds mini-program and file shares, each built
 * on the title and text from params().
 */
package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;

/**
 * Shares what ResourcesManager holds to Wechat, which also takes mini programs and files.
 */
public class WechatShare extends PlatformShare {

    public WechatShare(PlatformActionListener listener) {
        super(listener, Wechat.NAME);
    }

    /**
     * 分享小程序：小程序原始id来自登录时保存的miniProgramOriginalId
     */
    public void shareMiniProgram() {
        Platform.ShareParams sp = params();
        sp.setImageUrl(res().getImageUrl());
        sp.setUrl(res().getUrl());
        // The image and URL come from ResourcesManager, the mini-program id comes from preferences
        // on every call, and the page path comes from wxPath.
        sp.setWxUserName(PreferenceUtils.getPrefString(MobSDK.getContext(), "miniProgramOriginalId", ""));
        sp.setWxPath(res().getWxPath());
        share(sp, 11);
    }

    public void shareFile() {
        Platform.ShareParams sp = params();
        sp.setUrl(res().getUrl());
        sp.setFilePath(res().getFilePath());
        // Share type 8 sends the file at filePath; the URL is copied as well.
        share(sp, 8);
    }
}
