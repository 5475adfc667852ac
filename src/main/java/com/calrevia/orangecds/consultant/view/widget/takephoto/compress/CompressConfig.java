/*
 * Holds the limits CompressImageUtil reads when it shrinks an image. Instances come only from
 * ofLuban or the Builder, because the constructor is private. The Builder writes into one instance
 * it creates up front, so create() returns that same object every time, and later setter calls on
 * the Builder still change a config already handed out.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.compress;

import com.calrevia.orangecds.consultant.view.widget.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * Compression limits: the longest side (maxPixel, pixels) and the file size (maxSize, bytes), or
 * the Luban options; enableReserveRaw false deletes a captured original once it is compressed.
 */
public class CompressConfig implements Serializable {
    /**
     * Default longest side of 1200 pixels; CompressImageUtil uses it for both width and height
     * whenever the matching Luban limit is not above zero.
     */
    private int maxPixel = 1200;
    /**
     * Default of 100 * 1024 = 102400 bytes, compared against the size of the JPEG output.
     */
    private int maxSize = 100 * 1024;
    private boolean enableReserveRaw = true;
    private LubanOptions lubanOptions;

    private CompressConfig() {
    }

    /**
     * A Luban config keeps the default maxPixel and maxSize, and these still apply to any Luban
     * limit left at zero.
     */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        return config;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    /**
     * Changes this instance in place, unlike the Builder method of the same name, which only acts
     * before create().
     */
    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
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

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
