/*
 * Carries one plan: identifiers, name, picture, price, purchase and click counts, audit time,
 * status and tag list. It also holds three counters for plans on sale, under audit and rejected,
 * and a flag marking an empty placeholder. The one-argument constructor sets only that flag and
 * leaves everything else at null or 0. The ten-argument constructor fills the basic data and
 * leaves the flag false. The three counters are reachable only through their setters.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProgramBean implements Serializable {

    /**
     * No setter exists for isNullData, so it is fixed when the object is built and read through
     * isNullData().
     */
    private boolean isNullData = false;
    public ProgramBean(boolean isNullData){
        this.isNullData = isNullData;
    }

    // 计数数据 ----------------------------------
    private int onSaleNum; // 已上架的规划数量

    /**
     * None of the three counters takes a constructor argument, so they stay 0 until set.
     */
    private int auditInProgressNum; // 正在审核中的规划数量

    private int failedToPassNum; // 未通过的规划数量

    // 基础数据 ----------------------------------

    private long libraryId;

    private long baseId;

    private String name;

    private String picture;

    private int clickNumber;

    private long cost;

    private int payNum; // 购买人数

    private Date passAuditTime; // 审核通过的时间

    private int status; // 规划的状态

    /**
     * tagList is stored by reference by both the constructor and the setter, so the caller's list
     * and this bean share one object.
     */
    private List<TagListItem> tagList;

    /**
     * Parameters do not follow field order; they run libraryId, name, passAuditTime, cost, status,
     * payNum, baseId, picture, tagList, clickNumber. Swapping two of the same type, for example
     * status and payNum, still compiles.
     */
    public ProgramBean(long libraryId, String name, Date passAuditTime, long cost, int status, int payNum, long baseId, String picture, List<TagListItem> tagList, int clickNumber) {
        this.libraryId = libraryId;
        this.name = name;
        this.passAuditTime = passAuditTime;
        this.cost = cost;
        this.status = status;
        this.payNum = payNum;
        this.baseId = baseId;
        this.picture = picture;
        this.tagList = tagList;
        this.clickNumber = clickNumber;
    }

    public int getOnSaleNum() {
        return onSaleNum;
    }

    public void setOnSaleNum(int onSaleNum) {
        this.onSaleNum = onSaleNum;
    }

    public int getAuditInProgressNum() {
        return auditInProgressNum;
    }

    public void setAuditInProgressNum(int auditInProgressNum) {
        this.auditInProgressNum = auditInProgressNum;
    }

    public int getFailedToPassNum() {
        return failedToPassNum;
    }

    public void setFailedToPassNum(int failedToPassNum) {
        this.failedToPassNum = failedToPassNum;
    }

    public long getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getPassAuditTime() {
        return passAuditTime;
    }

    public void setPassAuditTime(Date passAuditTime) {
        this.passAuditTime = passAuditTime;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public long getBaseId() {
        return baseId;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public List<TagListItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListItem> tagList) {
        this.tagList = tagList;
    }

    public int getClickNumber() {
        return clickNumber;
    }

    public void setClickNumber(int clickNumber) {
        this.clickNumber = clickNumber;
    }

    public boolean isNullData() {
        return isNullData;
    }
}
