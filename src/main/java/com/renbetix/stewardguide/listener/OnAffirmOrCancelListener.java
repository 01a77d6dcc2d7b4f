/*
 * Two-button callback in which each button passes a string payload to the implementer.
 */
package com.renbetix.stewardguide.listener;

/**
 * 一个“确定” 一个“取消”
 */
public interface OnAffirmOrCancelListener {

    void onDialogButton1(String str);

    void onDialogButton2(String str);
}
