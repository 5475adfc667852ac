/*
 * Carries one reply: its text, author name and picture, a String timestamp, and long ids for the
 * reply, its talk, the person and the user. It is the element type of the discussList kept by
 * LeaveMessageBean, and it does no work beyond storing values.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class MessageCommentBean implements Serializable {

    private String newTime;
    private String disContent;
    private String personName;
    private String safePhoto;
    /**
     * The long ids default to 0 until their setters run, so 0 is what an unset id reads as.
     */
    private long talkId;
    private long discussId;
    private long disPerson;
    private long userId;
    /**
     * click is the only field with an initializer; it starts false and changes only through
     * setClick.
     */
    private boolean click = false;

    public long getDiscussId() {
        return discussId;
    }

    public void setDiscussId(long discussId) {
        this.discussId = discussId;
    }

    public long getTalkId() {
        return talkId;
    }

    public void setTalkId(long talkId) {
        this.talkId = talkId;
    }

    public String getDisContent() {
        return disContent;
    }

    public void setDisContent(String disContent) {
        this.disContent = disContent;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public long getDisPerson() {
        return disPerson;
    }

    public void setDisPerson(long disPerson) {
        this.disPerson = disPerson;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getSafePhoto() {
        return safePhoto;
    }

    public void setSafePhoto(String safePhoto) {
        this.safePhoto = safePhoto;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
