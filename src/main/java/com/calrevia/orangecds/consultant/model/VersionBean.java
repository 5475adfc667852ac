/*
 * A serializable holder for a version name and its update notes, both plain text; nothing here
 * compares versions.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A published app version newer than the running one, with its update notes.
 */
public class VersionBean implements Serializable {

    private String versionName;
    private String updateContent;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }
}
