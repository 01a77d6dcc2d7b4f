/*
 * A serializable, read-only view of a poster template: its id and the cover picture URL used as
 * its preview.
 */
package com.renbetix.stewardguide.promotion.adapter;

import java.io.Serializable;

/**
 * 海报模板
 */
public class PosterModuleEntity implements Serializable {
    private String id;
    private String coverPic;//模板预览图

    public String getId() {
        return id;
    }

    public String getCoverPic() {
        return coverPic;
    }
}
