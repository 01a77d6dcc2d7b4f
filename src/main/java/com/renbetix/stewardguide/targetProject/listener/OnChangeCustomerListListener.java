package com.renbetix.stewardguide.targetProject.listener;

/**
 * @描述 改变搜索栏
 */
public interface OnChangeCustomerListListener {

    /**
     * ·改变集合
     *
     * */
    public void changeCustomerList(String search);
}
