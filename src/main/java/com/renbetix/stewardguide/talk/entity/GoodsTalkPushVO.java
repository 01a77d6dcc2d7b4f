/*
 * Serializable holder for a goods talk push: words id, content, goods id and push type. It has
 * setters only, so its fields are filled here and read back only through serialization.
 */
package com.renbetix.stewardguide.talk.entity;

import java.io.Serializable;

/**
 * 商品话术推送记录
 */
public class GoodsTalkPushVO implements Serializable {
    private String wordsId;
    private String content;
    private String goodsId;
    private String pushType;

    public void setWordsId(String wordsId) {
        this.wordsId = wordsId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
