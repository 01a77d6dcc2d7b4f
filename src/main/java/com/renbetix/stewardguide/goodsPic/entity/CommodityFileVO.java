/*
 * Serializable media entry for a review picture or video: local files, uploaded URLs, video cover
 * and play time, a type code, an index, a thumbnail URI, a photograph flag and a selected flag.
 */
package com.renbetix.stewardguide.goodsPic.entity;

import java.io.File;
import java.io.Serializable;

/**
 * A review picture ("1") or video ("4").
 */
public class CommodityFileVO implements Serializable {

    private File file;
    /**
     * file, videoFile and compressFile are kept apart and can each be set or null independently.
     */
    private File videoFile;
    /**
     * None of the Files is transient and java.io.File is Serializable, so unlike GoodsPicVO the
     * file paths travel with a serialized copy.
     */
    private File compressFile;
    private String url;
    private String coverUrl;
    private String playTime;
    /**
     * type holds the code as a String; nothing here checks that it is "1" or "4".
     */
    private String type;
    private String index;
    private String thumbnailUri;
    private String photographFlag;
    /**
     * selected starts false and the class gives it only a getter, so Java code in this class never
     * changes it.
     */
    private boolean selected;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(File videoFile) {
        this.videoFile = videoFile;
    }

    public File getCompressFile() {
        return compressFile;
    }

    public void setCompressFile(File compressFile) {
        this.compressFile = compressFile;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getPhotographFlag() {
        return photographFlag;
    }

    public void setPhotographFlag(String photographFlag) {
        this.photographFlag = photographFlag;
    }

    public boolean isSelected() {
        return selected;
    }
}
