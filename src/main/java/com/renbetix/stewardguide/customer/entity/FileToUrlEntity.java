/*
 * Pairs a local image file with the address it gets after upload; url stays null until it is set.
 */
package com.renbetix.stewardguide.customer.entity;

import java.io.File;
import java.io.Serializable;

/**
 * 待上传的图片：本地文件与上传后的地址。
 */
public class FileToUrlEntity implements Serializable {

    private File file;
    private String url;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
