/*
 * Carries the fields of one shared card, all as Strings including the price; being Serializable,
 * an instance can be passed in an Intent or Bundle.
 */
package com.renbetix.stewardguide.base;

import java.io.Serializable;

/**
 * What a mini-program share card carries: the shared item, its title, picture and page path.
 */
public class ShareMiniProgramEntity implements Serializable {

    private String id;
    private String type;
    private String title;
    private String img;
    private String path;
    /**
     * currentPrice is text, so it is shown as given and needs parsing before any arithmetic.
     */
    private String currentPrice;
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
     * removing a field makes instances serialized earlier unreadable.
     */
    private String goodsActId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public String getGoodsActId() {
        return goodsActId;
    }

    public void setGoodsActId(String goodsActId) {
        this.goodsActId = goodsActId;
    }
}
