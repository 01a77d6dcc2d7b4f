/*
 * Serializable record of a device picture: source and thumbnail paths, the piazhao flag, a
 * selection flag and the media store id.
 */
package com.renbetix.stewardguide.goodsPic.entity;

import java.io.Serializable;

/**
 * A picture on the device; piazhao "1" when taken with the camera.
 */
public class ImageVO implements Serializable {

    /**
     * Both paths are plain Strings, null until set; nothing here checks that the files exist.
     */
    private String sourcePath;
    private String thumbnailPath;
    private String piazhao;
    /**
     * isSelected is public with a setter but no getter, so readers use the field directly; it
     * starts false.
     */
    public boolean isSelected;
    /**
     * Media store id; the legacy picture chooser keys its choice by it.
     */
    public String imageId;

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getPiazhao() {
        return piazhao;
    }

    public void setPiazhao(String piazhao) {
        this.piazhao = piazhao;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
