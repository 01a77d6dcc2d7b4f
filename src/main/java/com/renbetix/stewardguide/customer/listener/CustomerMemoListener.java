package com.renbetix.stewardguide.customer.listener;

/**
 * 顾客备忘界面onClick
 */

public interface CustomerMemoListener {

    /**
     * 开始新增重要日子
     */
    void startImportDateAct();


    /**
     * 新增顾客描述
     */
    void startCustomerDescAct();

}
