/*
 * Serializable material item with id, title, summary, type, lifehall id, picture list, total and
 * update time, exposing getters only.
 */
package com.renbetix.stewardguide.info.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 素材
 */
public class MaterialEntity implements Serializable {
    private String id;
    private String title;
    private String summary;
    private String type;//"1" 生活馆
    private String lifehallId;
    /**
     * Starts as an empty list, so getDetailList is non-null unless a deserializer writes null over
     * it.
     */
    private List<String> detailList = new ArrayList<>();//图片地址
    private int total;
    /**
     * total and updateDate are primitives, so values never filled in read 0.
     */
    private long updateDate;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getLifehallId() {
        return lifehallId;
    }

    public List<String> getDetailList() {
        return detailList;
    }

    public int getTotal() {
        return total;
    }

    public long getUpdateDate() {
        return updateDate;
    }
}
