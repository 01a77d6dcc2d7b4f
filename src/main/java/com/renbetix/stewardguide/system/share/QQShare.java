/*
 * Points the inherited share methods at QQ and adds a web page share that also sets the link as
 * the title URL.
 */
package com.renbetix.stewardguide.system.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Shares what ResourcesManager holds to QQ.
 */
public class QQShare extends PlatformShare {

    public QQShare(PlatformActionListener listener) {
        super(listener, QQ.NAME);
    }

    /** QQ opens a web page from its title link. */
    public void shareWebPager() {
        Platform.ShareParams sp = params();
        sp.setImageUrl(res().getImageUrl());
        // The link is set as both the title URL and the URL; the inherited shareWebpager, with a
        // lower-case p, sets only the URL.
        sp.setTitleUrl(res().getUrl());
        sp.setUrl(res().getUrl());
        share(sp, 4);
    }
}
