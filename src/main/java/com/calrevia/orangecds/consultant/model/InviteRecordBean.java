/*
 * Carries one invitation or application record as plain state, mainly for reading. Id, both
 * statuses, approveContent and approveTime have setters. The group, zone and user fields have only
 * getters.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

/**
 * An invitation or application record of a chat group.
 */
public class InviteRecordBean implements Serializable {

    /**
     * The id here is an int, while toUserId is a long; keep the two types in mind when matching
     * records against user ids elsewhere.
     */
    private int id;
    private String zoneStatus;
    private String status;
    private String approveContent;
    /**
     * A Date reference; it stays null until set, so readers must allow a missing approval time.
     */
    private Date approveTime;
    private String groupType; // 1 邀请, 2 申请
    /**
     * No setter exists for this field or the three after it, so this class's own methods never
     * write them; they keep null or 0 unless filled by something that writes fields directly.
     */
    private String zoneName;
    private String fromUserName;
    private String toUserName;
    private long toUserId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZoneStatus() {
        return zoneStatus;
    }

    public void setZoneStatus(String zoneStatus) {
        this.zoneStatus = zoneStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproveContent() {
        return approveContent;
    }

    public void setApproveContent(String approveContent) {
        this.approveContent = approveContent;
    }

    public Date getApproveTime() {
        return approveTime;
    }

    public void setApproveTime(Date approveTime) {
        this.approveTime = approveTime;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getToUserName() {
        return toUserName;
    }

    public long getToUserId() {
        return toUserId;
    }
}
