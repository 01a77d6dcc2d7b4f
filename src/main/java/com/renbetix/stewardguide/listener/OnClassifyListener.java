/*
 * Click callback that passes the chosen category's id as a string.
 */
package com.renbetix.stewardguide.listener;

/**
 * 分类列表点击事件
 */
public interface OnClassifyListener {

    void classify(String classifyId);
}
