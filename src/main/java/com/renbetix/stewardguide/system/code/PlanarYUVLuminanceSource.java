/*
 * Copies the chosen rectangle of the camera's luminance plane into an upright byte matrix, which
 * zxing then reads row by row.
 */
package com.renbetix.stewardguide.system.code;

import android.graphics.Rect;

/**
 * The part frameRect of a camera preview frame (YUV, luminance first), turned upright: the
 * camera delivers landscape frames that the screen shows turned by 90 degrees.
 */
public class PlanarYUVLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    /**
     * @param frameRect the part to decode, in frame coordinates (see CameraManager.getPreviewFrameRect)
     */
    public PlanarYUVLuminanceSource(byte[] yuvData, Size dataSize, Rect frameRect) {
        // Width and height swap because the crop is rotated by 90 degrees.
        super(frameRect.height(), frameRect.width());
        int outWidth = frameRect.height();
        int outHeight = frameRect.width();
        luminances = new byte[outWidth * outHeight];
        for (int oy = 0; oy < outHeight; oy++) {
            // Output row oy comes from frame column left+oy, read from the bottom upward. With
            // frameRect (582,162,1338,918), output (0,0) is frame pixel (582,917).
            int dataX = frameRect.left + oy;
            for (int ox = 0; ox < outWidth; ox++) {
                int dataY = frameRect.bottom - 1 - ox;
                // Only the first width times height bytes, the luminance plane, are read.
                // frameRect must lie inside the frame, or the index runs past the array.
                luminances[oy * outWidth + ox] = yuvData[dataY * dataSize.width + dataX];
            }
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Fills the caller's buffer when it is large enough, and otherwise a new one.
        System.arraycopy(luminances, y * width, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array itself, so callers must not change it.
        return luminances;
    }
}
