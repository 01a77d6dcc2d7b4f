/*
 * Serializable pair of spec titles, each held as an id field with a matching name field, behind
 * plain getters and setters.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;

/**
 * The two spec titles of a goods (id and name each).
 */
public class GoodsSpecInfoHeaderVO implements Serializable {

    /**
     * The titles sit in fixed fields, so this holder keeps at most two; a goods with one title
     * leaves headerTwo and headerTwoName null.
     */
    private String headerOne;
    private String headerOneName;
    private String headerTwo;
    private String headerTwoName;

    public String getHeaderOne() {
        return headerOne;
    }

    public void setHeaderOne(String headerOne) {
        this.headerOne = headerOne;
    }

    public String getHeaderOneName() {
        return headerOneName;
    }

    public void setHeaderOneName(String headerOneName) {
        this.headerOneName = headerOneName;
    }

    public String getHeaderTwo() {
        return headerTwo;
    }

    public void setHeaderTwo(String headerTwo) {
        this.headerTwo = headerTwo;
    }

    public String getHeaderTwoName() {
        return headerTwoName;
    }

    public void setHeaderTwoName(String headerTwoName) {
        this.headerTwoName = headerTwoName;
    }
}
