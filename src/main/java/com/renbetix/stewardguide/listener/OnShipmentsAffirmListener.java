package com.renbetix.stewardguide.listener;

/**
 * 填写物流信息
 */
public interface OnShipmentsAffirmListener {

    /**
     * @param chooseCom 物流公司
     * @param code      物流单号
     * @param name      收件人姓名
     * @param phone     收件人电话
     * @param location  收件人所在地区
     */
    void onShipmentsAffirm(String chooseCom, String code, String name, String phone, String location);
}
