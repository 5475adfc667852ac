/*
 * Limits that CompressImageUtil prefers over those in CompressConfig. Each one is used only when
 * above zero, so a field left at its default of 0 falls back to the config value. Built only
 * through the Builder, which returns the one instance it fills.
 */
package com.calrevia.orangecds.consultant.view.widget.takephoto.model;

import java.io.Serializable;

/**
 * Limits for the Luban-style compression: largest width, height and file size (bytes).
 */
public class LubanOptions implements Serializable {
    private int maxSize;
    private int maxHeight;
    private int maxWidth;

    private LubanOptions() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
