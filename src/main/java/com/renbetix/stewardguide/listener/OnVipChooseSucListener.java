/*
 * Passes the chosen level id and name along with a TextView from the caller.
 */
package com.renbetix.stewardguide.listener;

import android.widget.TextView;

/**
 * 点击 "选择会员等级" 的接口
 */
public interface OnVipChooseSucListener {

    void onVipSuccess(int id, String name, TextView textView);
}
