/*
 * Serializable spec title that carries its own values: a title id and name plus the list of
 * GoodsSpecListVO entries under it.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A spec title with its values.
 */
public class GoodsSpecInfoHeaderListVO implements Serializable {

    private String titleId;
    private String titleName;
    /**
     * specVos is null until set and keeps the list's own order; each entry's idx is held but
     * nothing here sorts by it.
     */
    private List<GoodsSpecListVO> specVos;

    public String getTitleId() {
        return titleId;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<GoodsSpecListVO> getSpecVos() {
        return specVos;
    }

    public void setSpecVos(List<GoodsSpecListVO> specVos) {
        this.specVos = specVos;
    }
}
