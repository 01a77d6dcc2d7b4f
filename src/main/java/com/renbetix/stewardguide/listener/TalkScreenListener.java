/*
 * Menu click callback that passes a type string and a title.
 */
package com.renbetix.stewardguide.listener;

/**
 * 话术话题界面的搜索(熊猫图、二级关键词)菜单点击事件
 */
public interface TalkScreenListener {

    void talkScreen(String type, String title);
}
