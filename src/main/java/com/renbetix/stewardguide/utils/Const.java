/*
 * String constants shared across the app: chat list item keys, message attribute names, an
 * account-removed marker, a log tag, two device alias strings and a value used with JPush.
 */
package com.renbetix.stewardguide.utils;

/**
 * all const
 */

public class Const {

	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";
	// account remove
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static final String TAG = "EM消息提示";

	public static final String name1 ="aq61042825";// 设备别名
	public static final String name2 ="aq45632138";// 设备别名


	public static final String TGA = "0"; // jpush


}
