/*
 * Serializable id and name pair. No equals is defined, so two instances with the same storeId are
 * still different objects.
 */
package com.renbetix.stewardguide.ticket.entity;

import java.io.Serializable;

/**
 * A store a coupon can be used in (000219).
 */
public class TTicketStoreVO implements Serializable {

    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
