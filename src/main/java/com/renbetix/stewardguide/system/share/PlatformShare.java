/*
 * Base class for sending one share to a ShareSDK platform that the subclass names. Each share
 * method builds ShareParams from the ResourcesManager singleton, which the caller fills
 * beforehand. share() then sets the type, looks up the platform and starts the share with the
 * listener attached. The manager is read at share time, so its values must be set before the call.
 */
package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.MobSDK;

/**
 * Shares what ResourcesManager holds to one ShareSDK platform. Share types: 1 text, 2 image,
 * 4 web page, 6 video, 8 file, 9 emoji, 11 mini program.
 */
public class PlatformShare {

    private final PlatformActionListener listener;
    private final String platformName;

    protected PlatformShare(PlatformActionListener listener, String platformName) {
        this.listener = listener;
        this.platformName = platformName;
    }

    /**
     * Fetched again on each use; every call returns the same singleton.
     */
    protected ResourcesManager res() {
        return ResourcesManager.getInstace(MobSDK.getContext());
    }

    /** Title and text, which every share carries. */
    protected Platform.ShareParams params() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(res().getTitle());
        sp.setText(res().getText());
        return sp;
    }

    protected void share(Platform.ShareParams sp, int shareType) {
        sp.setShareType(shareType);
        Platform platform = ShareSDK.getPlatform(platformName);
        // The listener is attached before share() so that the platform's result callbacks reach
        // it.
        platform.setPlatformActionListener(listener);
        platform.share(sp);
    }

    public void shareText() {
        share(params(), 1);
    }

    private void shareImageAs(int shareType) {
        Platform.ShareParams sp = params();
        sp.setImageUrl(res().getImageUrl());
        sp.setImagePath(res().getImagePath());
        // All three image sources are copied as they are, null or not; the emoji and image shares
        // differ only in share type.
        sp.setImageData(res().getImageBmp());
        share(sp, shareType);
    }

    public void shareEmoji() {
        shareImageAs(9);
    }

    public void shareImage() {
        shareImageAs(2);
    }

    public void shareWebpager() {
        Platform.ShareParams sp = params();
        sp.setImageUrl(res().getImageUrl());
        sp.setUrl(res().getUrl());
        share(sp, 4);
    }

    public void shareVideo() {
        Platform.ShareParams sp = params();
        sp.setUrl(res().getUrl());
        sp.setFilePath(res().getFilePath());
        share(sp, 6);
    }
}
