/*
 * Serializable pair of a level name and its id, both kept as text behind plain getters and
 * setters.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class VipLevelVO implements Serializable {
    private String vipName;

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
