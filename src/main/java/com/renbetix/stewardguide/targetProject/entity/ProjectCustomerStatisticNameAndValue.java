/*
 * Serializable pair of a display label and its value, both kept as strings with no parsing or
 * checks.
 */
package com.renbetix.stewardguide.targetProject.entity;

import java.io.Serializable;

/**
 * A statistic cell of a project: its label and value.
 */
public class ProjectCustomerStatisticNameAndValue implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
