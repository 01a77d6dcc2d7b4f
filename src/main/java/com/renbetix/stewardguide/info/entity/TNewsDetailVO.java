/*
 * Serializable topic detail holding a title, cover picture, name, photo and signature; it offers
 * getters only and nothing in the class assigns its fields.
 */
package com.renbetix.stewardguide.info.entity;

import java.io.Serializable;

public class TNewsDetailVO implements Serializable {
    private String title;
    private String coverPic;
    private String name;
    private String photo;
    private String signature;

    public String getTitle() {
        return title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSignature() {
        return signature;
    }
}
