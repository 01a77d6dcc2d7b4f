/*
 * Serializable goods picture record: server id, detailId, URL and position, plus a local File that
 * exists only on the device side.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.File;
import java.io.Serializable;

/**
 * Goods picture; goodsPicFile is the local file, the URL once uploaded. The file stays on the
 * device: Gson neither posts it in picJsonArray nor reads it from a reply.
 */
public class GoodsPicVO implements Serializable {

    private String id;
    private String detailId;
    private String url;
    /**
     * idx, the position, is a String here, unlike the int idx of GoodsSpecListVO.
     */
    private String idx;
    /**
     * transient also makes Java serialization skip the file, so a copy rebuilt from serialized
     * form has goodsPicFile null.
     */
    private transient File goodsPicFile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public File getGoodsPicFile() {
        return goodsPicFile;
    }

    public void setGoodsPicFile(File goodsPicFile) {
        this.goodsPicFile = goodsPicFile;
    }
}
