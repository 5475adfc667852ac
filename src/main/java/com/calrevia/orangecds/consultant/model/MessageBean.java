/*
 * Holds one message with its text, times, status and link to a related record. Two beans count as
 * the same message when their ids match, whatever else differs. A copy that comes back through
 * serialization can therefore still find its original row.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A to-do or consultant message.
 */
public class MessageBean implements Serializable {

    private long id;
    private String category;
    /**
     * category (text) and categoryInt (number) are stored side by side; no code here keeps them in
     * step.
     */
    private int categoryInt;
    private String content;
    private String text;
    private String messageTime;
    private String sendTime;
    private String status;
    /**
     * relationId and relationParams are kept as given; nothing here parses relationParams.
     */
    private long relationId;
    private String relationParams;
    private int whetherOperation;
    /**
     * Plain flag, false by default; nothing in this class reads it.
     */
    private boolean autoRead;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryInt() {
        return categoryInt;
    }

    public void setCategoryInt(int categoryInt) {
        this.categoryInt = categoryInt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public String getRelationParams() {
        return relationParams;
    }

    public void setRelationParams(String relationParams) {
        this.relationParams = relationParams;
    }

    public int getWhetherOperation() {
        return whetherOperation;
    }

    public void setWhetherOperation(int whetherOperation) {
        this.whetherOperation = whetherOperation;
    }

    public boolean isAutoRead() {
        return autoRead;
    }

    public void setAutoRead(boolean autoRead) {
        this.autoRead = autoRead;
    }

    /**
     * A message that came back through an Intent (a copy) still matches its row in the list.
     */
    @Override
    public boolean equals(Object obj) {
        // Only id is compared, so a copy with a changed status or autoRead flag still equals the
        // old row, and list lookups such as indexOf find it. The instanceof test also accepts
        // subclasses and returns false for null.
        return obj instanceof MessageBean && ((MessageBean) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone, for example id 5 gives 5. Changing id while the bean
        // sits in a hash-based set or map would leave it under the old hash.
        return Long.hashCode(id);
    }
}
