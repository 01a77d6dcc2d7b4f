package com.renbetix.stewardguide.listener;

/**
 * 填写物流信息
 */
public interface OnLogisticsAffirmListener {

    /**
     * @param com 物流公司
     * @param num 物流单号
     */
    void onLogisticsAffirm(String com, String num);
}
