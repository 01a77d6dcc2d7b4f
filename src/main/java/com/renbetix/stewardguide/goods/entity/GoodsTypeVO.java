/*
 * Serializable goods type pairing a name with a url string, both null until set; plain getters and
 * setters, no logic.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

public class GoodsTypeVO implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
