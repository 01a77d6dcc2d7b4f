package com.renbetix.stewardguide.listener;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单付款码
 */
public interface OnOrderCodeListener {

    /**
     *  @param qrCode 付款二维码背景
     *  @param tvCancelPay 倒计时
     */
    void orderCode(ImageView qrCode, TextView tvCancelPay);
}
