/*
 * Holds flags set through the Builder, which fills and returns a single instance; both flags
 * default to false. CompressImageUtil.compress takes correctImage as a parameter; when it is
 * false, readDegree is skipped and the degree stays 0.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.model;

import java.io.Serializable;

/**
 * correctImage: turn images upright by their EXIF orientation when they are compressed.
 * withOwnGallery: kept for callers; picking always uses the device's gallery.
 */
public class TakePhotoOptions implements Serializable {
    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
