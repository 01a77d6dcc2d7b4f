/*
 * Immutable pixel width and height, passed along with camera frames and pictures. The fields are
 * public and final, and the getters return the same values.
 */
package com.renbetix.stewardguide.system.code;

/**
 * A width and height in pixels.
 */
public class Size {

    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
