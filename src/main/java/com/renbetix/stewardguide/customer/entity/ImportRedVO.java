/*
 * Pairs a date string with a string type code telling which date it is, and the accessors pass
 * both through unchanged.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.Serializable;

public class ImportRedVO implements Serializable {


    /**
     * dateTime : 2017-12-07
     * dateType : 1：导入时间；2：上次交易时间
     */

    private String dateTime;
    private String dateType;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }
}
