/*
 * Scan callbacks in which only onContinue receives a TextView label that the implementer may
 * update.
 */
package com.renbetix.stewardguide.listener;

import android.widget.TextView;

public interface OnCaptureListener {

    /** 扫描出结果，继续创建订单 */
    void onCreateOrder();
    /** 扫描出结果，暂停创建订单 */
    void onContinue(TextView label);
    /** 关闭扫码 */
    void onClose();

}
