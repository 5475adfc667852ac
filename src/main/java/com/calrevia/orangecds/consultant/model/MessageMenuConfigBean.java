/*
 * Ties a message type number to its name and its unread count.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A message category with its unread count.
 */
public class MessageMenuConfigBean implements Serializable {

    private int messageType;
    private String messageTypeName;
    /**
     * Stored as given; nothing here stops it going below zero.
     */
    private int unReadNum;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
