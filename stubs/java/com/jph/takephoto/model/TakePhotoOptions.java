// Stand-in for TakePhoto (com.jph.takephoto:takephoto_library), which no registry serves here.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean correctImage;

    /** Whether the photo is turned upright by its EXIF orientation. */
    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
