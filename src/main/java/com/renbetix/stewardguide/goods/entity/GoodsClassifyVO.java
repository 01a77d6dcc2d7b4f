/*
 * Serializable store category row with id, name, goods count, sort key and hide flag, all Strings
 * behind plain getters and setters.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * Store category; number is the goods count, isHide "1" for hidden categories.
 */
public class GoodsClassifyVO implements Serializable {

    private String id;
    private String name;
    /**
     * number holds the count as text; a count that was never set is null, not "0".
     */
    private String number;
    /**
     * sort is a String, so ordering by it as text puts "10" ahead of "9"; ordering by value needs
     * it parsed first.
     */
    private String sort;
    private String isHide;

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsHide() {
        return isHide;
    }

    public void setIsHide(String isHide) {
        this.isHide = isHide;
    }
}
