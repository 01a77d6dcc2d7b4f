/*
 * Pairs a picture URL with a user name as two strings, each stored and returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.List;

public class TGuideRecmdVO implements Serializable {
    /**
     * Kept as a string, so it is never parsed or checked as a URL.
     */
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
