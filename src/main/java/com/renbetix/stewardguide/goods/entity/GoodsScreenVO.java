/*
 * Serializable filter chip of the goods list holding a filter type code, a shown name and the same
 * isSelect/isConfirmed string flags as BrandVO.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * Filter chip of the goods list; type is the filter code ("D" = date range).
 */
public class GoodsScreenVO implements Serializable {

    /**
     * type is stored as given; this class checks no code, "D" included.
     */
    private String type;
    private String name;
    /**
     * Both flags start null, not "0", until a setter fills them.
     */
    private String isSelect;
    private String isConfirmed;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
