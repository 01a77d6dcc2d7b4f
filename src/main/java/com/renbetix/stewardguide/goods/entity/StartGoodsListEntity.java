/*
 * Holds the starting selection for a goods list as a Serializable bean: a name and url,
 * goodsActId, brandId, subCategoryId, thridCategoryId and goodsModelCode fields named like those
 * in QueryGoodsListParams, the names of the two category levels, a chooseGoods string and a
 * ToolBoxEntity from the tool box package. Every field except chooseGoods is null until set.
 */
package com.renbetix.stewardguide.goods.entity;

import com.renbetix.stewardguide.toolBox.entity.ToolBoxEntity;

import java.io.Serializable;

public class StartGoodsListEntity implements Serializable {
    private String name;
    private String url;
    private String goodsActId;
    private String brandId;
    private String thridCategoryId;
    /**
     * Starts as an empty string rather than null, so a fresh instance can be read with string
     * methods without a null check; setChooseGoods can still store null.
     */
    private String chooseGoods="";
    private String subCategoryId;
    private String thridCategoryName;
    private String subCategoryName;
    private String goodsModelCode;
    /**
     * Referenced, not built, by this class: getToolBoxEntity returns whatever object was set, or
     * null, and changes made through it affect that same instance.
     */
    private ToolBoxEntity toolBoxEntity;

    public String getGoodsModelCode() {
        return goodsModelCode;
    }

    public void setGoodsModelCode(String goodsModelCode) {
        this.goodsModelCode = goodsModelCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsActId() {
        return goodsActId;
    }

    public void setGoodsActId(String goodsActId) {
        this.goodsActId = goodsActId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getThridCategoryId() {
        return thridCategoryId;
    }

    public void setThridCategoryId(String thridCategoryId) {
        this.thridCategoryId = thridCategoryId;
    }

    public String getChooseGoods() {
        return chooseGoods;
    }

    public void setChooseGoods(String chooseGoods) {
        this.chooseGoods = chooseGoods;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getThridCategoryName() {
        return thridCategoryName;
    }

    public void setThridCategoryName(String thridCategoryName) {
        this.thridCategoryName = thridCategoryName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public ToolBoxEntity getToolBoxEntity() {
        return toolBoxEntity;
    }

    public void setToolBoxEntity(ToolBoxEntity toolBoxEntity) {
        this.toolBoxEntity = toolBoxEntity;
    }
}
