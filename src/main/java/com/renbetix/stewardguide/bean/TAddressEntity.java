/*
 * Extends the order package's TAddressEntity with four extra string fields, so one object serves
 * callers of either type. The added accessors only store and return values.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TAddressEntity: the program's, plus the fields the older code reads. */
public class TAddressEntity extends com.renbetix.stewardguide.order.entity.TAddressEntity {
    private String area;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    /**
     * The ids and the area text are separate fields, and setting one never updates another, so
     * callers must keep them in step.
     */
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
    private String provinceId;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
    private String post;

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }
}
