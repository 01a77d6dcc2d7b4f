/*
 * Single no-argument callback; no event kind is passed, so implementers decide what it means.
 */
package com.renbetix.stewardguide.listener;

/**
 * 活动发布，活动修改，点击加载活动
 */
public interface OnActivityListener {

    void activityState();
}
