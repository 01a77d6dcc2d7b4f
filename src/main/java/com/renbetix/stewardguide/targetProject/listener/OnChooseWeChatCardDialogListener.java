/*
 * Callback that hands the implementer the swipe-to-load container, list and reset text view of a
 * WeChat card choosing dialog.
 */
package com.renbetix.stewardguide.targetProject.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 描述 选择微信卡券
 */
public interface OnChooseWeChatCardDialogListener {

    public void getDialogChildView(SwipeToLoadLayout mSwipeToLoadLayout, RecyclerView mRecyclerView, TextView tv_reset);
}
