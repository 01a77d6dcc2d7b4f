/*
 * Serializable holder pairing a filter category's id and shown name with a subCategoryId, all
 * Strings with no logic and null until set.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * Level 2 or level 3 category of the goods list filter.
 */
public class ClassifyVO implements Serializable {

    private String id;
    private String name;
    /**
     * subCategoryId is a separate field from id; nothing here ties the two together or checks
     * either.
     */
    private String subCategoryId;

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

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
