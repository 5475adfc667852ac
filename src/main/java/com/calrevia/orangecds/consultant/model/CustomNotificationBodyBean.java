/*
 * Serializable bean holding one custom notification's content, sender, timing, delete flags, ids
 * and integer type codes. It has only setters and getters, with no logic.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

public class CustomNotificationBodyBean implements Serializable {

    private String type;
    private String category;
    private String title;
    private String text;
    private String sender;
    private Date sendTime;
    /**
     * Read through getSendDelete and getReadDelete rather than is-prefixed getters. Bean tools
     * still accept get-prefixed getters on boolean properties.
     */
    private boolean sendDelete;
    private boolean readDelete;
    private String status;
    /**
     * receiverId and relationId are int, not long, so an id above 2147483647 cannot be held.
     */
    private int receiverId;
    private int relationId;
    /**
     * Both timestamps are plain Date objects, so the setters store the reference passed in, and
     * the getters hand back that same object.
     */
    private Date createTime;
    private Date latestUpdateTime;
    /**
     * Message type and origin are bare int codes. This class gives them no meaning and does no
     * range check.
     */
    private int messageType;
    private int messageOrigin;
    private int pushType;//push推送类型
    private int whetherOperation;//是否需要操作
    private int operationType;//操作类型

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSender() {
        return sender;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendDelete(boolean sendDelete) {
        this.sendDelete = sendDelete;
    }

    /**
     * Returns a primitive, so a notification built without this flag reads as false.
     */
    public boolean getSendDelete() {
        return sendDelete;
    }

    public void setReadDelete(boolean readDelete) {
        this.readDelete = readDelete;
    }

    public boolean getReadDelete() {
        return readDelete;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setLatestUpdateTime(Date latestUpdateTime) {
        this.latestUpdateTime = latestUpdateTime;
    }

    public Date getLatestUpdateTime() {
        return latestUpdateTime;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageOrigin(int messageOrigin) {
        this.messageOrigin = messageOrigin;
    }

    public int getMessageOrigin() {
        return messageOrigin;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getPushType() {
        return pushType;
    }

    public void setWhetherOperation(int whetherOperation) {
        this.whetherOperation = whetherOperation;
    }

    public int getWhetherOperation() {
        return whetherOperation;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getOperationType() {
        return operationType;
    }
}
