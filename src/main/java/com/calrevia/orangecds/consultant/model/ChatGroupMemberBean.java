/*
 * Serializable data holder for one cell of a chat group's member grid. As a MultiItemEntity, its
 * getItemType tells the adapter which layout to use. Placeholder cells built with the int
 * constructor carry only a type and leave the member fields empty.
 */
package com.calrevia.orangecds.consultant.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A member of a chat group; itemType also marks the add and remove placeholders in the member grid.
 */
public class ChatGroupMemberBean implements MultiItemEntity, Serializable {

    private long id;
    /**
     * Kept apart from id; nothing in this class links the two or checks either one.
     */
    private long memberId;
    private String memberName;
    private String headPic;
    private int itemType;
    /**
     * Pick mark of the cell, false until setCheck is called.
     */
    private boolean check;

    public ChatGroupMemberBean() {
    }

    /**
     * Builds a placeholder cell: id and memberId stay 0, and the name and picture stay null.
     */
    public ChatGroupMemberBean(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
