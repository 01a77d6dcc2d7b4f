package com.renbetix.stewardguide.customer.listener;

/**
 * 顾客档案
 */

public interface OnCustomerMakeBtnListener<T> {

    /**
     * 获取Dialog的Adapter去更新数据
     */
    void getDialogAdapter(T adapter);

    /**
     * 点击确定按钮去筛选数据
     */
    void customerMakeBtn(int type);

    /**
     * 创建筛选数据
     */
    void createDialog(int type);
}
