/*
 * Single no-argument callback, so implementers must act on their own state.
 */
package com.renbetix.stewardguide.listener;

public interface CleanListListener {

    /**
     * 清空客户列表的勾选状态
     */
    void clientList();
}
