package com.renbetix.stewardguide.listener;

/**
 * 派单条件选择
 */
public interface ScreenAllChooseListener {

    /** 全选 */
    void allChoose();
    /** 取消*/
    void cancel();
    /** 确定*/
    void sendMsg();
}
