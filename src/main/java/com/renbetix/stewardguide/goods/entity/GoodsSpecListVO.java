/*
 * Serializable spec value: a String id and attribute text plus an int sort position.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * A spec value of a spec title; idx is its place in the sort.
 */
public class GoodsSpecListVO implements Serializable {

    private String id;
    private String attribute;
    /**
     * idx is a primitive int, so a value given no position reads 0 and ties with whatever holds
     * the first place.
     */
    private int idx;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
