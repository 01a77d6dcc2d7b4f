/*
 * Search click callback that passes the entered search text as one string.
 */
package com.renbetix.stewardguide.listener;

/**
 * 话术话题界面的搜索点击事件
 */
public interface TalkSearchListener {

    void talkSearch(String search);
}
