/*
 * Holds one of the user's orders as plain state: ids, amounts, status texts, times and contact and
 * author details. Every field passes straight through its getter and setter, unchecked.
 * ProjectBean has a constructor that copies just orderId and orderBrief from this bean into a bare
 * project row.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * An order of the user (paid scheme, project service, ...), with its goods and pay state.
 */
public class MyOrderBean implements Serializable {

    /**
     * orderId is the numeric key; orderNo is a separate text number, and no code here derives one
     * from the other.
     */
    private long orderId;
    private String orderNo;
    private long categoryCode;
    private String accountType;
    /**
     * amountPaid is a whole-number long; nothing here gives it a unit or links it to a goods
     * price.
     */
    private long amountPaid;
    private String avatarPhotos;
    /**
     * baseId and libraryId are plain longs stored as received; 0 is both the default and what an
     * unset id reads as.
     */
    private long baseId;
    private long libraryId;
    private String contacts;
    private String contactsInfo;
    /**
     * createTime and payTime are kept as strings, unlike the Date fields of other beans, so
     * nothing here parses or compares them.
     */
    private String createTime;
    /**
     * goodsStatus is an int, while payStatus and judgmentStatus are strings; each must be compared
     * in its own type.
     */
    private int goodsStatus;
    private String judgmentStatus;
    /**
     * orderBrief is one of the two values ProjectBean(MyOrderBean) copies, so changes to its
     * meaning reach those bare project rows.
     */
    private String orderBrief;
    private String orderImg;
    /**
     * payOrderId is held apart from orderId, and nothing here links the two.
     */
    private long payOrderId;
    private String payStatus;
    private String payTime;
    /**
     * schemeAttachment and schemeDescription are free text stored as given.
     */
    private String schemeAttachment;
    private String schemeDescription;
    /**
     * technicalName and technicalPicture are held as given; nothing here checks or loads them.
     */
    private String technicalName;
    private String technicalPicture;
    /**
     * userContact, contacts and contactsInfo are three separate strings; no code here combines or
     * checks them.
     */
    private String userContact;
    private String userName;

    /**
     * Read by ProjectBean(MyOrderBean), which copies this value into its own orderId.
     */
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(long amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getAvatarPhotos() {
        return avatarPhotos;
    }

    public void setAvatarPhotos(String avatarPhotos) {
        this.avatarPhotos = avatarPhotos;
    }

    public long getBaseId() {
        return baseId;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getJudgmentStatus() {
        return judgmentStatus;
    }

    public void setJudgmentStatus(String judgmentStatus) {
        this.judgmentStatus = judgmentStatus;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getOrderImg() {
        return orderImg;
    }

    public void setOrderImg(String orderImg) {
        this.orderImg = orderImg;
    }

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSchemeAttachment() {
        return schemeAttachment;
    }

    public void setSchemeAttachment(String schemeAttachment) {
        this.schemeAttachment = schemeAttachment;
    }

    public String getSchemeDescription() {
        return schemeDescription;
    }

    public void setSchemeDescription(String schemeDescription) {
        this.schemeDescription = schemeDescription;
    }

    public String getTechnicalName() {
        return technicalName;
    }

    public void setTechnicalName(String technicalName) {
        this.technicalName = technicalName;
    }

    public String getTechnicalPicture() {
        return technicalPicture;
    }

    public void setTechnicalPicture(String technicalPicture) {
        this.technicalPicture = technicalPicture;
    }

    public String getUserContact() {
        return userContact;
    }

    public void setUserContact(String userContact) {
        this.userContact = userContact;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
