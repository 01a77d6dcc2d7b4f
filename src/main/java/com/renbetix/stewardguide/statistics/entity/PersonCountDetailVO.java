/*
 * Describes one guide's entry in the order ranking: photo, name, online order count, reach rate,
 * and guide and store ids and names, all as strings. MoneyStatisticsAdapter shows the name, photo,
 * store name and onlineSingular.
 */
package com.renbetix.stewardguide.statistics.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so an entry can be put whole into an Intent or Bundle. Every field is a
 * String, which serializes without extra work.
 */
public class PersonCountDetailVO  implements Serializable {

    private String photo;
    private String guideName;//导购名
    private String onlineSingular;//线上订单
    private String reachRate;//达标率
    private String guideId;//导购id

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    private String storeId;//门店id

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    private String storeName;



    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }




    public String getReachRate() {
        return reachRate;
    }

    public void setReachRate(String reachRate) {
        this.reachRate = reachRate;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOnlineSingular() {
        return onlineSingular;
    }

    public void setOnlineSingular(String onlineSingular) {
        this.onlineSingular = onlineSingular;
    }
}
