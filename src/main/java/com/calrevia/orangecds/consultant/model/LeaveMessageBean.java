/*
 * Carries one message with its author details, a timestamp kept as text, vote and discussion
 * counters, and a nested list of MessageCommentBean replies. The class only stores and returns
 * values and does no counting or checking. Every counter therefore holds whatever the caller last
 * set.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.List;

public class LeaveMessageBean implements Serializable {

    private String clickType;
    private String personName;
    /**
     * newTime is held as a String, so no date parsing or format check happens in this class.
     */
    private String newTime;
    private String talkContent;
    private String safePhoto;
    private String personAccountType;
    /**
     * Numeric identifiers are long while the counters below are int; unset fields of either kind
     * read 0, not null.
     */
    private long id;
    private long orderId;
    private int likesNumber;
    private int opposeNum;
    private long talkPerson;
    private int talkNum;
    private int discussCount;
    private long userId;
    /**
     * Null until setDiscussList is called; the setter keeps the given list object itself, so later
     * changes the caller makes to that list show through getDiscussList.
     */
    private List<MessageCommentBean> discussList;

    public List<MessageCommentBean> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<MessageCommentBean> discussList) {
        this.discussList = discussList;
    }

    public String getPersonAccountType() {
        return personAccountType;
    }

    public void setPersonAccountType(String personAccountType) {
        this.personAccountType = personAccountType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getTalkContent() {
        return talkContent;
    }

    public void setTalkContent(String talkContent) {
        this.talkContent = talkContent;
    }


    public long getTalkPerson() {
        return talkPerson;
    }

    public void setTalkPerson(long talkPerson) {
        this.talkPerson = talkPerson;
    }

    public String getNewTime() {
        return newTime;
    }

    public void setNewTime(String newTime) {
        this.newTime = newTime;
    }

    public String getSafePhoto() {
        return safePhoto;
    }

    public void setSafePhoto(String safePhoto) {
        this.safePhoto = safePhoto;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public int getLikesNumber() {
        return likesNumber;
    }

    public void setLikesNumber(int likesNumber) {
        this.likesNumber = likesNumber;
    }

    public int getOpposeNum() {
        return opposeNum;
    }

    public void setOpposeNum(int opposeNum) {
        this.opposeNum = opposeNum;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    /**
     * discussCount is stored separately from discussList, and nothing here keeps it equal to the
     * list's size, so a partial reply list can sit beside a larger total.
     */
    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
