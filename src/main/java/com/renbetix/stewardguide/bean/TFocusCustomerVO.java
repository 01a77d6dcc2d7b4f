/*
 * Extends the customer package's TFocusCustomerVO with an id, a real name and a nested list of
 * this same subtype.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TFocusCustomerVO: the program's, plus the fields the older code reads. */
public class TFocusCustomerVO extends com.renbetix.stewardguide.customer.entity.TFocusCustomerVO {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter, and the field is null until set.
     */
    private List<TFocusCustomerVO> voList;

    public List<TFocusCustomerVO> getVoList() {
        return voList;
    }

    public void setVoList(List<TFocusCustomerVO> voList) {
        this.voList = voList;
    }
    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
