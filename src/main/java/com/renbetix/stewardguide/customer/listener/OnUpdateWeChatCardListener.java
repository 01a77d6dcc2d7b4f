/*
 * Single no-argument callback for refreshing WeChat information.
 */
package com.renbetix.stewardguide.customer.listener;

/**
 * 更新微信信息
 */

public interface OnUpdateWeChatCardListener {

    void updateWeChatCardListener();
}
