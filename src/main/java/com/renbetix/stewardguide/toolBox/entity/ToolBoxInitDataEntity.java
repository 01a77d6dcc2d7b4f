/*
 * Serializable description of one tool-box tab. Values are set through the setters and read back
 * unchanged.
 */
package com.renbetix.stewardguide.toolBox.entity;

import java.io.Serializable;

/**
 * A tab of the tool box: title, content type, icon and the event code posted when it is chosen.
 */
public class ToolBoxInitDataEntity implements Serializable {

    private String iconTitle;
    private int contentType;
    /**
     * iconResource holds an Android resource id as a raw int, and contentType is a plain int code
     * with no constants defined here. Neither is checked, and both read 0 when never set.
     */
    private int iconResource;
    private String ebCodes;

    public String getIconTitle() {
        return iconTitle;
    }

    public void setIconTitle(String iconTitle) {
        this.iconTitle = iconTitle;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public String getEbCodes() {
        return ebCodes;
    }

    public void setEbCodes(String ebCodes) {
        this.ebCodes = ebCodes;
    }
}
