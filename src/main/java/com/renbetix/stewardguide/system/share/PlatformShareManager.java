/*
 * Sends one piece of content to a named share platform, with one method per content kind. Each
 * method compares the name with the QQ, Wechat and WechatMoments constants and hands matching
 * platforms to their own share helper class, passing the listener along. Any other name falls
 * through to a generic ShareSDK Platform that is filled with ShareParams. The generic content
 * comes from the ResourcesManager instance for the MobSDK context. Outcomes reach whatever
 * listener was set through setPlatformActionListener, so the setter must run before a share method
 * for callbacks to arrive.
 */
package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

/**
 * @Introduction 平台分享管理
 */
public class PlatformShareManager {
    /**
     * Handed to every helper and generic platform; it stays null until setPlatformActionListener
     * is called and is passed on as null in that case.
     */
    private PlatformActionListener platformActionListener;

    // 设置分享监听事件
    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }


    // 分享文本
    public void shareText(String shareName) {
        // shareName must be non-null, since equals is called on it before any branch is chosen.
        if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareText();
        } else if (shareName.equals(WechatMoments.NAME)) {
            WechatMomentsShare wmp = new WechatMomentsShare(platformActionListener);
            wmp.shareText();
        } else {
            // Generic text share carries only text and title. Type 1 is the same code
            // ShareTypeManager.shareShow dispatches to text.
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            params.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            params.setShareType(1);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(params);
        }
    }

    // 分享表情
    public void shareEmoji(String shareName) {
        // Unlike shareText, shareEmoji gives QQ a dedicated helper branch.
        if (shareName.equals(QQ.NAME)) {
            QQShare qq = new QQShare(platformActionListener);
            qq.shareEmoji();
        } else if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareEmoji();
        } else if (shareName.equals(WechatMoments.NAME)) {
            WechatMomentsShare wmp = new WechatMomentsShare(platformActionListener);
            wmp.shareEmoji();
        } else {
            // Generic emoji share sends text, title and the image in all three forms (URL, local
            // path and bitmap data) together. Type 9 matches the emoji case in
            // ShareTypeManager.shareShow.
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            sp.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            sp.setImageUrl(ResourcesManager.getInstace(MobSDK.getContext()).getImageUrl());
            sp.setImagePath(ResourcesManager.getInstace(MobSDK.getContext()).getImagePath());
            sp.setImageData(ResourcesManager.getInstace(MobSDK.getContext()).getImageBmp());
            sp.setShareType(9);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(sp);
        }
    }

    // 分享小程序
    public void shareMiniProgram(String shareName) {
        // shareName is never consulted here: the mini-program share always goes through
        // WechatShare, whichever platform was named.
        WechatShare wx = new WechatShare(platformActionListener);
        wx.shareMiniProgram();

    }

    // 分享图片
    public void shareImage(String shareName) {
        if (shareName.equals(QQ.NAME)) {
            QQShare qq = new QQShare(platformActionListener);
            qq.shareImage();
        } else if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareImage();
        } else if (shareName.equals(WechatMoments.NAME)) {
            WechatMomentsShare wmp = new WechatMomentsShare(platformActionListener);
            wmp.shareImage();
        } else {
            // Generic image share sends the same fields as the emoji share, but with type 2, the
            // image code in shareShow.
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            sp.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            sp.setImageUrl(ResourcesManager.getInstace(MobSDK.getContext()).getImageUrl());
            sp.setImagePath(ResourcesManager.getInstace(MobSDK.getContext()).getImagePath());
            sp.setImageData(ResourcesManager.getInstace(MobSDK.getContext()).getImageBmp());
            sp.setShareType(2);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(sp);
        }
    }

    // 分享网页
    public void shareWebPager(String shareName) {
        if (shareName.equals(QQ.NAME)) {
            QQShare qq = new QQShare(platformActionListener);
            qq.shareWebPager();
        } else if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareWebpager();
        } else if (shareName.equals(WechatMoments.NAME)) {
            WechatMomentsShare wmp = new WechatMomentsShare(platformActionListener);
            wmp.shareWebpager();
        } else {
            // Generic web page share sends the page URL alongside the text, title and image URL,
            // using type 4.
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            params.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            params.setImageUrl(ResourcesManager.getInstace(MobSDK.getContext()).getImageUrl());
            params.setUrl(ResourcesManager.getInstace(MobSDK.getContext()).getUrl());
            params.setShareType(4);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(params);
        }
    }

    // 分享视频
    public void shareVideo(String shareName) {
        // shareVideo has no QQ branch, so QQ.NAME takes the generic path below, which shares a
        // file path with type 6.
        if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareVideo();
        } else if (shareName.equals(WechatMoments.NAME)) {
            WechatMomentsShare wmp = new WechatMomentsShare(platformActionListener);
            wmp.shareVideo();
        } else {
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            params.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            params.setFilePath(ResourcesManager.getInstace(MobSDK.getContext()).getFilePath());
            params.setShareType(6);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(params);
        }
    }

    // 分享文件
    public void shareFile(String shareName) {
        // Only Wechat has a dedicated file helper; QQ and WechatMoments names both take the
        // generic path with type 8.
        if (shareName.equals(Wechat.NAME)) {
            WechatShare wx = new WechatShare(platformActionListener);
            wx.shareFile();
        } else {
            Platform platform = ShareSDK.getPlatform(shareName);
            Platform.ShareParams params = new Platform.ShareParams();
            params.setText(ResourcesManager.getInstace(MobSDK.getContext()).getText());
            params.setTitle(ResourcesManager.getInstace(MobSDK.getContext()).getTitle());
            params.setFilePath(ResourcesManager.getInstace(MobSDK.getContext()).getFilePath());
            params.setShareType(8);
            platform.setPlatformActionListener(platformActionListener);
            platform.share(params);
        }
    }
}
