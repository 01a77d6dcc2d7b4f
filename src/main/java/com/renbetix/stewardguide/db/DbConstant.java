package com.renbetix.stewardguide.db;

/**
 * 本地数据库常量
 */

public class DbConstant {

    /**
     * Raising this runs DbHelper.onUpgrade, which drops CHAT_NAME and then recreates the tables.
     */
    public static final int VERSION=2;

    public static final String DB_NAME="DbGCT.db";     //数据库名字

    //本地缓存 历史搜索结果
    public static final String TEACHER_NAME = "TEACHER_NAME";   //老师搜索的同名  保存前五个
}
