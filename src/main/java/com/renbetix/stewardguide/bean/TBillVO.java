/*
 * Holds one bill row as three strings, its creation time, type and amount, each returned exactly
 * as it was set.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TBillVO implements Serializable {
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * The amount is text, so any sum over rows needs parsing first, and a null amount stays null.
     */
    private String billAmount;

    public String getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
    }
}
