package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

/**
 * Shares what ResourcesManager holds to WechatMoments. Share types: 1 text, 2 image, 4 web page,
 * 6 video, 8 file, 9 emoji, 11 mini program.
 */
public class WechatMomentsShare {

    private final PlatformActionListener listener;

    public WechatMomentsShare(PlatformActionListener listener) {
        this.listener = listener;
    }

    private ResourcesManager res() {
        return ResourcesManager.getInstace(MobSDK.getContext());
    }

    private void share(Platform.ShareParams sp, int shareType) {
        sp.setShareType(shareType);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

    public void shareText() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        share(sp, 1);
    }

    public void shareEmoji() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        sp.setImageUrl(res().getImageUrl());
        sp.setImagePath(res().getImagePath());
        sp.setImageData(res().getImageBmp());
        share(sp, 9);
    }

    public void shareImage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        sp.setImageUrl(res().getImageUrl());
        sp.setImagePath(res().getImagePath());
        sp.setImageData(res().getImageBmp());
        share(sp, 2);
    }

    public void shareWebpager() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        sp.setImageUrl(res().getImageUrl());
        sp.setUrl(res().getUrl());
        share(sp, 4);
    }

    public void shareVideo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        sp.setUrl(res().getUrl());
        sp.setFilePath(res().getFilePath());
        share(sp, 6);
    }
}
