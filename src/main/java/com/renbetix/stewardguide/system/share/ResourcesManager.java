/*
 * Holds, in one process-wide instance, the fields that the next share carries; the share classes
 * read them through getters when a share runs. Values stay until overwritten, so a share also
 * carries anything set for an earlier share that was not reset.
 */
package com.renbetix.stewardguide.system.share;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * What the next share carries (text, title, picture, link, file, mini-program path); the callers
 * fill it in before ShareTypeManager shares.
 */
public class ResourcesManager {

    private static ResourcesManager resourcesManager;

    private String text;
    private String title;
    private String imageUrl;
    private String imagePath;
    /**
     * Kept as a reference for as long as it stays set.
     */
    private Bitmap imageBmp;
    private String url;
    private String filePath;
    /**
     * Page path inside the mini program; read by WechatShare.shareMiniProgram.
     */
    private String wxPath;

    /**
     * The context is neither kept nor used.
     */
    private ResourcesManager(Context context) {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context.
     */
    public static synchronized ResourcesManager getInstace(Context context) {
        if (resourcesManager == null) {
            resourcesManager = new ResourcesManager(context);
        }
        return resourcesManager;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getImageBmp() {
        return imageBmp;
    }

    public void setImageBmp(Bitmap imageBmp) {
        this.imageBmp = imageBmp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }
}
