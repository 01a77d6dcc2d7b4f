/*
 * Callback receiving a built pager view and the type code it was built for.
 */
package com.renbetix.stewardguide.listener;

import com.renbetix.stewardguide.views.MyPagerGalleryView1;

/**
 * 描述：添加ViewPage回调
 */

public interface OnGetViewPagerListener {

    void getViewPager(MyPagerGalleryView1 viewPager, String type);
}
