/*
 * Pairs one store's details with the list of its photos as a Serializable search result; the
 * setters store the given objects by reference.
 */
package com.renbetix.stewardguide.my.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果门店
 */

public class SearchStoreVO implements Serializable {

    private CreateStoreVO store ;//门店信息
    private List<StoreImgsVO> storePics ;//门店照片

    public CreateStoreVO getStore() {
        return store;
    }

    public void setStore(CreateStoreVO store) {
        this.store = store;
    }

    public List<StoreImgsVO> getStorePics() {
        return storePics;
    }

    public void setStorePics(List<StoreImgsVO> storePics) {
        this.storePics = storePics;
    }
}
