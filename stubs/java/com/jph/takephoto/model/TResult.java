// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
