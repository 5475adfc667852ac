/*
 * Holds one notification and serves as a row of a multi-type list from
 * BaseRecyclerViewAdapterHelper, whose adapter asks getItemType which layout to use. The same
 * class also stands for the time-header rows, told apart only by itemType. Times arrive as long
 * numbers, next to a ready-made showTime text.
 */
package com.calrevia.orangecds.consultant.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * A system or order notification; itemType also marks the time headers the lists insert.
 */
public class MessageNotification implements MultiItemEntity, Serializable {

    private long id;
    private String text;
    private int messageType;
    /**
     * sendTime, startTime and endTime are raw longs; no conversion or ordering check is done here,
     * and 0 is both the default and a possible value.
     */
    private long sendTime;
    private long startTime;
    private long endTime;
    /**
     * showTime is stored text, separate from sendTime; nothing here keeps the two in step.
     */
    private String showTime;
    /**
     * Defaults to 0, so a bean whose type is never set is shown with the layout registered for
     * type 0.
     */
    private int itemType;
    private int whetherOperation;
    private int operationStatus;
    private int operationResult;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    /**
     * Implements MultiItemEntity; the adapter calls this for each row to choose its layout.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getWhetherOperation() {
        return whetherOperation;
    }

    public void setWhetherOperation(int whetherOperation) {
        this.whetherOperation = whetherOperation;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(int operationStatus) {
        this.operationStatus = operationStatus;
    }

    public int getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(int operationResult) {
        this.operationResult = operationResult;
    }
}
