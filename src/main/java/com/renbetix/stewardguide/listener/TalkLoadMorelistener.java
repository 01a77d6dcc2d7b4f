package com.renbetix.stewardguide.listener;

/**
 * 话术话题界面（加载更多）
 */
public interface TalkLoadMorelistener {

    /** 加载更多
     * @param type 数据类型
     * @param page 第几页
     */
    void loadMore(int type, String page);
}
