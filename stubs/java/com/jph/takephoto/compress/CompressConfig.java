// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
package com.jph.takephoto.compress;

/** How far to compress a taken photo: at most maxSize bytes and maxPixel on the longest side. */
public class CompressConfig {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
