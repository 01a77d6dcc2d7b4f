/*
 * Single-method callback that is handed a SwipeMenu to set up.
 */
package com.renbetix.stewardguide.system.swipeMenuListView;

/**
 * <p><p>详情：<p>
 * <p><p>多侧点击
 */

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
