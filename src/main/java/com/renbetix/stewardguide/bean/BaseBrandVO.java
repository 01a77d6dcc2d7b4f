/*
 * Holds four String properties for a brand, flag, id, name and picture, each null until set, with
 * plain getters and setters and no checks.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class BaseBrandVO implements Serializable {
    /**
     * flag is a String, so any test on it compares text, and an unset flag is null rather than
     * empty.
     */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
    private String brandId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
    private String brandName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
    private String brandPic;

    public String getBrandPic() {
        return brandPic;
    }

    public void setBrandPic(String brandPic) {
        this.brandPic = brandPic;
    }
}
