/*
 * Read-only view of one physical store: its name, its address and a single picture string, with
 * getters only, so unset values read as null.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;

public class PhysicalStoreEntity implements Serializable {
    private String storeName;
    private String storeAddress;
    private String picUrlStr;

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getPicUrlStr() {
        return picUrlStr;
    }
}
