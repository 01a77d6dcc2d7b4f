/*
 * Serializable chip model for a brand in the goods list filter, holding the brand's id, its shown
 * name and two string flags; the class itself never changes a flag.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * Brand chip of the goods list filter: isSelect "1" while ticked, isConfirmed "1" once applied.
 */
public class BrandVO implements Serializable {

    private String brandId;
    private String name;
    /**
     * Both flags are Strings, not booleans; a chip whose flag was never set holds null rather than
     * "0".
     */
    private String isSelect;
    private String isConfirmed;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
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
