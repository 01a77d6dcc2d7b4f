/*
 * Serializable code or tag entry: an id and name, the detailId, parentId and chooseType strings,
 * and the same isSelect/isConfirmed string flags as the filter chips, all behind plain getters and
 * setters.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * Generic code/tag entry; detailId is set on a tag already chosen.
 */
public class CodeVo implements Serializable {

    private String id;
    private String name;
    private String detailId;
    private String parentId;
    /**
     * chooseType is stored exactly as given; no value is checked or interpreted here.
     */
    private String chooseType;
    /**
     * isSelect and isConfirmed are independent Strings, so an entry can be ticked without being
     * applied, and the class does nothing to keep the two in step.
     */
    private String isSelect;
    private String isConfirmed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChooseType() {
        return chooseType;
    }

    public void setChooseType(String chooseType) {
        this.chooseType = chooseType;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(String isConfirmed) {
        this.isConfirmed = isConfirmed;
    }
}
