/*
 * Supplies the SQLite file name, schema version and one table name, all used by DbHelper.
 */
package com.renbetix.stewardguide.system.db;

public class DbConstant {

    public static final String DB_NAME = "DbGCT.db";
    public static final int VERSION = 2;

    /**
     * 微信对话浏览明细表
     */
    public static final String T_WE_CHAT_BROWSE = "t_wx_chat_browse";
}
