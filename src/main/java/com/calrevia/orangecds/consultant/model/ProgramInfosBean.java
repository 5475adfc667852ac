/*
 * Holds the full detail of one scheme as plain state: ids, text, author, price, counters, audit
 * time, pay state and two nested lists. Every field passes straight through its getter and setter
 * without checks. The list getters hand back the stored list itself rather than a copy.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Detail of a scheme (program): description, author, price, tags, attachments and the user's pay state.
 */
public class ProgramInfosBean implements Serializable {

    /**
     * baseId, libraryId, newLibraryId and costLibraryId are four separate ids stored as received;
     * nothing here says which one a request needs, and 0 is both the default and an unset value.
     */
    private long baseId;
    private long libraryId;
    private long newLibraryId;
    private long costLibraryId;
    private String name;
    private String picture;
    private String details;
    /**
     * costDeatil is a second detail text next to details; both are stored as given.
     */
    private String costDeatil;
    private String creator;
    private long creatorId;
    private String creatorPhoto;
    /**
     * accountType is text; nothing here checks it against a fixed set of values.
     */
    private String accountType;
    /**
     * discussNum is a count, while isDiscuss and isUpdateVersion are int flags; no code here
     * limits them to 0 or 1.
     */
    private int discussNum;
    private int isDiscuss;
    private int isUpdateVersion;
    /**
     * goodsPrice is a whole-number long; nothing here gives it a unit or ties it to payStatus.
     */
    private long goodsPrice;
    private String orderNo;
    private String payStatus;
    /**
     * A Date reference that stays null until set.
     */
    private Date passAuditTime;
    private String shareLink;
    /**
     * status is an int, unlike payStatus, which is text; each must be compared in its own type.
     */
    private int status;
    /**
     * Both lists start null, not empty, so callers must check for null before looping over them.
     */
    private List<TagListItem> tagList;
    private List<FileInfoBean> fileList;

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

    public long getNewLibraryId() {
        return newLibraryId;
    }

    public void setNewLibraryId(long newLibraryId) {
        this.newLibraryId = newLibraryId;
    }

    public long getCostLibraryId() {
        return costLibraryId;
    }

    public void setCostLibraryId(long costLibraryId) {
        this.costLibraryId = costLibraryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCostDeatil() {
        return costDeatil;
    }

    public void setCostDeatil(String costDeatil) {
        this.costDeatil = costDeatil;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorPhoto() {
        return creatorPhoto;
    }

    public void setCreatorPhoto(String creatorPhoto) {
        this.creatorPhoto = creatorPhoto;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }

    public int getIsDiscuss() {
        return isDiscuss;
    }

    public void setIsDiscuss(int isDiscuss) {
        this.isDiscuss = isDiscuss;
    }

    public int getIsUpdateVersion() {
        return isUpdateVersion;
    }

    public void setIsUpdateVersion(int isUpdateVersion) {
        this.isUpdateVersion = isUpdateVersion;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public Date getPassAuditTime() {
        return passAuditTime;
    }

    public void setPassAuditTime(Date passAuditTime) {
        this.passAuditTime = passAuditTime;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored reference itself, so adding to or clearing the result changes this bean's
     * list too.
     */
    public List<TagListItem> getTagList() {
        return tagList;
    }

    /**
     * Keeps the given list reference rather than copying it; later changes the caller makes to
     * that list show up here.
     */
    public void setTagList(List<TagListItem> tagList) {
        this.tagList = tagList;
    }

    public List<FileInfoBean> getFileList() {
        return fileList;
    }

    /**
     * Like setTagList, keeps the caller's list reference, and null is accepted.
     */
    public void setFileList(List<FileInfoBean> fileList) {
        this.fileList = fileList;
    }
}
