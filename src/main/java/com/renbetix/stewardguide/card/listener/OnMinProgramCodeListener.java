/*
 * Lets the implementer fill a code dialog's text and image views and react when it is dismissed.
 */
package com.renbetix.stewardguide.card.listener;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 小程序分享code码
 */
public interface OnMinProgramCodeListener {
    void getDialogView(TextView tv_code, TextView tv_code_time, ImageView iv_code);//点击事件回调

    void onDialogDismissListener();
}
