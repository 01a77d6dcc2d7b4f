// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
package com.jph.takephoto.model;

/** A taken photo: the (cropped) file, and the compressed copy when compression was asked for. */
public class TImage {

    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
