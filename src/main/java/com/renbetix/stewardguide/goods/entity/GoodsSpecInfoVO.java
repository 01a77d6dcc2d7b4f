/*
 * Holds one specification combination (two specification strings) with its stock amount and an
 * added-stock amount; PutawayGoodsVO keeps a list of these as its per-spec stock rows.
 */
package com.renbetix.stewardguide.goods.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsSpecInfoVO implements Serializable {

    private String specificationOne;

    private String specificationTwo;

    private BigDecimal store;

    private BigDecimal addStore=BigDecimal.ZERO;

    public GoodsSpecInfoVO(){};

    public BigDecimal getStore() {
        // Replaces a null store with ZERO and keeps it, so this getter never returns null and a
        // later read sees the same ZERO.
        if(store==null){
            store=BigDecimal.ZERO;
        }
        return store;
    }

    public void setStore(BigDecimal store) {
        this.store = store;
    }

    public String getSpecificationOne() {
        return specificationOne;
    }

    public void setSpecificationOne(String specificationOne) {
        this.specificationOne = specificationOne;
    }

    public String getSpecificationTwo() {
        return specificationTwo;
    }

    public void setSpecificationTwo(String specificationTwo) {
        this.specificationTwo = specificationTwo;
    }

    public BigDecimal getAddStore() {
        return addStore;
    }

    public void setAddStore(BigDecimal addStore) {
        this.addStore = addStore;
    }
}
