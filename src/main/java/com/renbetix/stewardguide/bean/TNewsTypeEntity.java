/*
 * Extends the info package's TNewsTypeEntity with one string field, coverPic, which is stored and
 * returned unchanged.
 */
package com.renbetix.stewardguide.bean;

import java.util.List;

/** The older screens' TNewsTypeEntity: the program's, plus the fields the older code reads. */
public class TNewsTypeEntity extends com.renbetix.stewardguide.info.entity.TNewsTypeEntity {
    /**
     * Null until set, and never checked as a link.
     */
    private String coverPic;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
}
