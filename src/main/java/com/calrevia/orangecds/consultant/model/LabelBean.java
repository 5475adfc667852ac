/*
 * Pairs an int tag type with a tag name, built empty or with both values at once.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A user label (tag) with its type.
 */
public class LabelBean implements Serializable {

    private int tagType;
    private String tagName;

    /**
     * Leaves tagType at 0 and tagName null.
     */
    public LabelBean() {
    }

    /**
     * Sets both values at once, so a label is complete when built; neither argument is checked.
     */
    public LabelBean(int tagType, String tagName) {
        this.tagType = tagType;
        this.tagName = tagName;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
