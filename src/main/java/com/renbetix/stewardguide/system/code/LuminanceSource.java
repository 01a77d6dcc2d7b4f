/*
 * Base for the scanner's two grey sources. It adds to zxing's LuminanceSource a way to render the
 * grey matrix as a bitmap. Subclasses supply the width, the height and a row-major matrix of width
 * times height bytes, which renderCroppedGreyscaleBitmap reads.
 */
package com.renbetix.stewardguide.system.code;

import android.graphics.Bitmap;

/**
 * The grey values the scanner decodes, from a camera frame (PlanarYUVLuminanceSource) or a
 * picture (RGBLuminanceSource).
 */
public abstract class LuminanceSource extends com.google.zxing.LuminanceSource {

    protected LuminanceSource(int width, int height) {
        super(width, height);
    }

    /**
     * The grey image, for showing what was decoded.
     */
    public Bitmap renderCroppedGreyscaleBitmap() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // & 0xff turns the signed byte back into 0–255, and multiplying by 0x010101 copies it
            // into red, green and blue. For example, 0x80 becomes 0xFF808080.
            int grey = matrix[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
