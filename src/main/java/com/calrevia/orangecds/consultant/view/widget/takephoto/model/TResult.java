/*
 * Wraps a list of images. of(TImage) builds a one-element list, while of(ArrayList) keeps the
 * given list itself, so later changes to that list show through getImages.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.model;

import java.util.ArrayList;

/**
 * The images one take or pick produced.
 */
public class TResult {
    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(TImage image) {
        ArrayList<TImage> images = new ArrayList<>(1);
        images.add(image);
        return new TResult(images);
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /**
     * Returns null for a null or empty list, so single-image callers need no size check.
     */
    public TImage getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
