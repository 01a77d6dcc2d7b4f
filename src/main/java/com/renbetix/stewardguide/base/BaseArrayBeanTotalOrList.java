/*
 * Holds one page of a paged payload: the int total as sent, beside that page's list of items.
 */
package com.renbetix.stewardguide.base;

import java.io.Serializable;
import java.util.List;

/**
 * Paged payload: {"total":25,"list":[...]}.
 */
public class BaseArrayBeanTotalOrList<T> implements Serializable {

    /**
     * total is a primitive int, so it reads as 0 when never set, while a missing list stays null.
     */
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
