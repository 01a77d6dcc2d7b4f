/*
 * Adds userId and name properties to the program's person count detail type. Each getter returns
 * exactly what its setter stored with no check, and both are null until set.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' PersonCountDetailVO: the program's, plus the fields the older code reads. */
public class PersonCountDetailVO extends com.renbetix.stewardguide.statistics.entity.PersonCountDetailVO {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
