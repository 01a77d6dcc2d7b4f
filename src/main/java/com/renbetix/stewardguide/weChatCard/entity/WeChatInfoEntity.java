/*
 * Holds a WeChat user's card: the record id, WeChat user id, nickname, avatar address, sex,
 * mobile, file status and linked customer id. Every field is read-only, and the card is
 * Serializable so it can be passed between screens.
 */
package com.renbetix.stewardguide.weChatCard.entity;

import java.io.Serializable;

/**
 * 微信名片
 */
public class WeChatInfoEntity implements Serializable {
    /**
     * id and wxUserId are separate fields, and callers must pick the one they need.
     */
    private String id;
    private String wxUserId;
    private String nickname;
    private String headimgurl;
    private String sex;//"1" 男
    private String mobile;
    private String fileStatus;
    private String cid;

    public String getId() {
        return id;
    }

    public String getWxUserId() {
        return wxUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    public String getCid() {
        return cid;
    }
}
