/*
 * Holds one push-message record for a chat contact: the nickname, the receiving user's id and that
 * user's instant-messaging account name, all plain strings.
 */
package com.renbetix.stewardguide.bean;

/**
 * 推送消息记录表(T_PUSH_RECORD)实体类
 */
public class PushRecordVO {
    
    private String name;// 昵称
    private String touserid;//  接收用户id, 即聊天者的id, 要请求环信接口,必须要该参数，获取对方的环信账号imUserName
    private String imUserName;// 环信账号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    /**
     * Null until set; the record does not look the account up from touserid itself.
     */
    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }
}
