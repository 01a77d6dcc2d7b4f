/*
 * Holds three header strings, one, two and three, each stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TSpecHeadersEntity implements Serializable {
    /**
     * Declaration order has no effect on the getters, and each header is independent and stays
     * null until set.
     */
    private String headerTwo;

    public String getHeaderTwo() {
        return headerTwo;
    }

    public void setHeaderTwo(String headerTwo) {
        this.headerTwo = headerTwo;
    }
    private String headerThree;

    public String getHeaderThree() {
        return headerThree;
    }

    public void setHeaderThree(String headerThree) {
        this.headerThree = headerThree;
    }
    private String headerOne;

    public String getHeaderOne() {
        return headerOne;
    }

    public void setHeaderOne(String headerOne) {
        this.headerOne = headerOne;
    }
}
