/*
 * Serializable preview request: a mode number and a list of FileToUrlEntity pictures.
 */
package com.renbetix.stewardguide.goods.entity;

import com.renbetix.stewardguide.customer.entity.FileToUrlEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pictures to preview; type 1 views only, type 2 may delete.
 */
public class PhotoPreviewEntity implements Serializable {

    /**
     * type is an int that starts at 0, which is neither the view-only 1 nor the deletable 2.
     */
    private int type;
    /**
     * The list starts empty, so getList is non-null unless setList(null) is called.
     */
    private List<FileToUrlEntity> list = new ArrayList<>();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FileToUrlEntity> getList() {
        return list;
    }

    public void setList(List<FileToUrlEntity> list) {
        this.list = list;
    }
}
