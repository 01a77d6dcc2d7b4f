/*
 * No-argument callback that carries no touch coordinates or event to implementers.
 */
package com.renbetix.stewardguide.listener;

public interface OnClassifyTouchListener {
    /*** 分类List 外部得触摸事件 */
    void classifyTouch();
}
