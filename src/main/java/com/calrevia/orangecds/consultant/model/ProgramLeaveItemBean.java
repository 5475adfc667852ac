/*
 * Holds one comment on a scheme with its author's name, photo and account type, and the comment
 * time as text.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A comment (discussion entry) on a scheme.
 */
public class ProgramLeaveItemBean implements Serializable {

    /**
     * The numeric id is the only key here; the class doesn't override equals, so two beans are
     * equal only when they are the same object.
     */
    private long id;
    private String content;
    private String creatorName;
    private String creatorPhoto;
    /**
     * discussTime is held as a string, so nothing here parses, formats or orders it.
     */
    private String discussTime;
    private String personAccountType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public String getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(String discussTime) {
        this.discussTime = discussTime;
    }

    public String getPersonAccountType() {
        return personAccountType;
    }

    public void setPersonAccountType(String personAccountType) {
        this.personAccountType = personAccountType;
    }
}
