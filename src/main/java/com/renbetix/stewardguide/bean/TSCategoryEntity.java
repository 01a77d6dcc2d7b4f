/*
 * Models a category tree in which each node holds an id, a name and its child nodes.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TSCategoryEntity implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * The setter keeps the caller's list reference rather than a copy, and null and empty lists
     * are both stored as given.
     */
    private List<TSCategoryEntity> list;

    public List<TSCategoryEntity> getList() {
        return list;
    }

    public void setList(List<TSCategoryEntity> list) {
        this.list = list;
    }
}
