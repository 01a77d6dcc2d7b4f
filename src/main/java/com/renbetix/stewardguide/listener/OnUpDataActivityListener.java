package com.renbetix.stewardguide.listener;

/**
 * 扫码支付
 * 更新活动相关参数，更新活动，更新活动起始时间
 */
public interface OnUpDataActivityListener {
    /**
     * @param id        活动ID
     * @param startTime 活动开始时间
     * @param endTime   活动结束时间
     */
    void upDataAct(String id, String startTime, String endTime);
}
