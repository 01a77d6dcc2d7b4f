/*
 * Holds share configuration as five String fields with plain getters and setters: an id and secret
 * pair for the wxApp fields, another pair for the mob fields, and a mini program original id.
 * Nothing is validated or given a default, so unset fields read as null.
 */
package com.renbetix.stewardguide.login.entity;

public class WeChatShareEntity {
    private String wxAppAppid; //	String	app端的微信分享的key
    private String wxAppSecret; //	String	app端的微信分享的密匙
    private String mobAppid; //	String	app端的mob微信分享的key
    private String mobAppSecret; //	String	app端的mob微信分享的密匙
    private String miniProgramOriginalId; //	String	微信小程序原始id


    public String getWxAppAppid() {
        return wxAppAppid;
    }

    public void setWxAppAppid(String wxAppAppid) {
        this.wxAppAppid = wxAppAppid;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public void setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    public String getMobAppid() {
        return mobAppid;
    }

    public void setMobAppid(String mobAppid) {
        this.mobAppid = mobAppid;
    }

    public String getMobAppSecret() {
        return mobAppSecret;
    }

    public void setMobAppSecret(String mobAppSecret) {
        this.mobAppSecret = mobAppSecret;
    }

    public String getMiniProgramOriginalId() {
        return miniProgramOriginalId;
    }

    public void setMiniProgramOriginalId(String miniProgramOriginalId) {
        this.miniProgramOriginalId = miniProgramOriginalId;
    }
}
