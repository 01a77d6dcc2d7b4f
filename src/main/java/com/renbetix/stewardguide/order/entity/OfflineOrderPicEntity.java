/*
 * Pairs a picture address with its index, both as strings. Because index is text, ordering by it
 * is lexical unless it is parsed: "10" sorts before "2".
 */
package com.renbetix.stewardguide.order.entity;

/**
 * 线下订单的一张图片（上传后以 picJson 提交）。
 */
public class OfflineOrderPicEntity {

    private String index;
    private String picUrl;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
