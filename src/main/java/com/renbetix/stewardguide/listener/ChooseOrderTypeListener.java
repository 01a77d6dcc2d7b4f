package com.renbetix.stewardguide.listener;

/**
 * 选择创建的订单类型, 接口
 */
public interface ChooseOrderTypeListener {

    /** 创建线上订单 */
    void onlineOrder();

    /** 创建离线订单 */
    void offlineOrder();
}
