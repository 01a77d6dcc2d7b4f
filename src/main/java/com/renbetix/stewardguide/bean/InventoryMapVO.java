/*
 * Serializable value object holding three strings, num, specId and specificationGroup, each read
 * and written through a plain getter and setter; nothing is set at construction, so every getter
 * returns null until its setter is called.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;

/**
 * 描述：取得个人库存物品集合Key值
 */

public class InventoryMapVO implements Serializable{

    /**权重*/
    private String num;
    /**规格ID*/
    private String specId;
    /**规格组id*/
    private String specificationGroup;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecificationGroup() {
        return specificationGroup;
    }

    public void setSpecificationGroup(String specificationGroup) {
        this.specificationGroup = specificationGroup;
    }
}
