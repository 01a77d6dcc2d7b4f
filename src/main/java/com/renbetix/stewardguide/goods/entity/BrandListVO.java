/*
 * Plain serializable holder for one brand row: five String fields with matching getters and
 * setters and no logic, so every field stays null until a setter or a deserializer fills it.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * A brand as the brand list (000180) returns it.
 */
public class BrandListVO implements Serializable {

    /**
     * brandId is a String, so two ids match only through equals; "07" and "7" count as different
     * ids.
     */
    private String brandId;
    private String brandName;
    private String brandPic;
    private String brandAdvert;
    private String brandSummary;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }

    public String getBrandAdvert() {
        return brandAdvert;
    }

    public void setBrandAdvert(String brandAdvert) {
        this.brandAdvert = brandAdvert;
    }

    public String getBrandSummary() {
        return brandSummary;
    }

    public void setBrandSummary(String brandSummary) {
        this.brandSummary = brandSummary;
    }
}
