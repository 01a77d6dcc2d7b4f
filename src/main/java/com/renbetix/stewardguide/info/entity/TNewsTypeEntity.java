/*
 * Serializable topic category with a code and a name, readable only through getters.
 */
package com.renbetix.stewardguide.info.entity;

import java.io.Serializable;

/**
 * 话题分类
 */
public class TNewsTypeEntity implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
