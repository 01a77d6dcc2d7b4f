/*
 * Pairs a display name with a code: typename is what a list shows, typecode is what is sent back,
 * and neither value is checked.
 */
package com.renbetix.stewardguide.login.entity;

import java.io.Serializable;

/**
 * A sort or search rule (replies with "typeList"): the name shown and the code sent back.
 */
public class TSTypeVO implements Serializable {

    private String typename;
    private String typecode;

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }
}
