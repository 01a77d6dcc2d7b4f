/*
 * Converts row-major ARGB pixels into one grey byte each, on the same grid, for zxing to read.
 */
package com.renbetix.stewardguide.system.code;

/**
 * The grey values of a picture given as ARGB pixels (e.g. from the album).
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final byte[] luminances;

    public RGBLuminanceSource(int[] pixels, Size size) {
        super(size.width, size.height);
        // pixels must hold at least width times height entries, in row-major order.
        luminances = new byte[size.width * size.height];
        for (int i = 0; i < luminances.length; i++) {
            int pixel = pixels[i];
            // Alpha is ignored. For example, pure red (255,0,0) gives 63, and white gives 255.
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            // 绿色权重加倍的近似亮度
            luminances[i] = (byte) ((r + 2 * g + b) / 4);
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
        return luminances;
    }
}
