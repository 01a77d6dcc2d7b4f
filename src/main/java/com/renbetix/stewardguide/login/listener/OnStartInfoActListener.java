package com.renbetix.stewardguide.login.listener;

/**
 * @describe:    启动信息中心  监听
 */
public interface OnStartInfoActListener {
    /**
     * TaskAdapter takes this from its context when the context implements it, then passes it to
     * StartActivity.startTask.
     */
    void onStartInfoCenter();
}
