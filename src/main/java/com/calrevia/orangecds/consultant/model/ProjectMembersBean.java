/*
 * Holds one project participant with three ids, account type, name, photo and the isNoHide flag,
 * all passed straight through getters and setters.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A participant (sign-up) of a project.
 */
public class ProjectMembersBean implements Serializable {

    /**
     * id, pmId and userId are three separate longs; nothing here links them, and 0 is both the
     * default and an unset value.
     */
    private long id;
    private long pmId;
    private long userId;
    /**
     * accountType is text and isn't checked against any fixed set here.
     */
    private String accountType;
    private String participantName;
    private String participantPhoto;
    /**
     * isNoHide is an int and not a boolean; no code here limits it to 0 or 1, so readers must
     * compare it in the same way wherever it is used.
     */
    private int isNoHide;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getParticipantName() {
        return participantName;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public String getParticipantPhoto() {
        return participantPhoto;
    }

    public void setParticipantPhoto(String participantPhoto) {
        this.participantPhoto = participantPhoto;
    }

    public int getIsNoHide() {
        return isNoHide;
    }

    public void setIsNoHide(int isNoHide) {
        this.isNoHide = isNoHide;
    }
}
