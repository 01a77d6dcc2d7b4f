package com.renbetix.stewardguide.customer.listener;

/**
 * 顾客档案基本信息
 */

public interface CustomerFileBasicsListener {

    /**
     * 点击部分item跳转
     */
    void startMobilePhoneList(int position);
}
