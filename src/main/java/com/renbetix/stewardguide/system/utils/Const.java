/*
 * Holds shared constants: a 60-second file duration, fixed item identifiers for contacts, groups,
 * chat rooms and robots, and a message tag.
 */
package com.renbetix.stewardguide.system.utils;

/**
 * FileName:          Const
 *
 * Description:       常量类
 */
public class Const {
    //文件时长60秒
    public static final int fileDuration = 60;

    // 联系人
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    // 群聊
    public static final String GROUP_USERNAME = "item_groups";
    //聊天室
    public static final String CHAT_ROOM = "item_chatroom";
    //Robot
    public static final String CHAT_ROBOT = "item_robots";

    public static final String TAG = "EM消息提示";

}
