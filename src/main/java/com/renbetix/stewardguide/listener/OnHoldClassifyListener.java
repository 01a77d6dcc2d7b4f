/*
 * Callback that passes one category string, with no id or position.
 */
package com.renbetix.stewardguide.listener;

/**
 * entity中的分类
 */
public interface OnHoldClassifyListener {

    void holdClassify(String classify);
}
