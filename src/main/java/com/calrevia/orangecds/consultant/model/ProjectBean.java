/*
 * Holds a project row for the lists, built in one of four ways. The no-arg and boolean
 * constructors give an empty bean. The MyProjectBean constructor copies most fields from a project
 * listing. The MyOrderBean constructor makes a bare row from an order's id and brief, with
 * nullDate set to true. orderDetails, orderLabel and orderRegion are never filled by a
 * constructor, only by their setters.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A project (order) as the lists show it; nullDate marks a bean holding little more than the order id, whose details are loaded later.
 */
public class ProjectBean implements Serializable {

    private long orderId;
    private long managerId;
    private String orderBrief;
    private String orderDetails;
    private String orderLabel;
    private String orderRegion;
    private String demandPics;
    private long budgetAmounts;
    private long amountTrusteeships;
    private Date publishTime;
    private Date endTime;
    /**
     * nullDate is false unless the boolean or MyOrderBean constructor or the setter turns it on;
     * readers use it to know the two Date fields were never filled.
     */
    private boolean nullDate;

    public ProjectBean() {
    }

    /**
     * Only nullDate is set; every other field keeps 0 or null.
     */
    public ProjectBean(boolean nullDate) {
        this.nullDate = nullDate;
    }

    /**
     * nullDate stays false here, and orderDetails, orderLabel and orderRegion are not copied, so
     * they remain null.
     */
    public ProjectBean(MyProjectBean project) {
        // A null order id becomes 0; otherwise the text is parsed, e.g. "1024" becomes 1024L, and
        // text that is not a valid long makes Long.parseLong throw NumberFormatException, so the
        // bean is not built.
        this.orderId = project.getOrderId() == null ? 0 : Long.parseLong(project.getOrderId());
        // The source's pmid becomes managerId, so code that reads getManagerId sees that value
        // under a different name.
        this.managerId = project.getPmid();
        this.orderBrief = project.getOrderBrief();
        this.demandPics = project.getDemandPics();
        this.budgetAmounts = project.getBudgetAmounts();
        this.amountTrusteeships = project.getAmountTrusteeships();
        this.publishTime = project.getPublishTime();
        this.endTime = project.getEndTime();
    }

    /**
     * Copies just orderId and orderBrief, so budgets stay 0 and both Date fields stay null;
     * nullDate is set so readers know the dates are missing.
     */
    public ProjectBean(MyOrderBean order) {
        this.orderId = order.getOrderId();
        this.orderBrief = order.getOrderBrief();
        this.nullDate = true;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getManagerId() {
        return managerId;
    }

    public void setManagerId(long managerId) {
        this.managerId = managerId;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(String orderDetails) {
        this.orderDetails = orderDetails;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getOrderRegion() {
        return orderRegion;
    }

    public void setOrderRegion(String orderRegion) {
        this.orderRegion = orderRegion;
    }

    public String getDemandPics() {
        return demandPics;
    }

    public void setDemandPics(String demandPics) {
        this.demandPics = demandPics;
    }

    public long getBudgetAmounts() {
        return budgetAmounts;
    }

    public void setBudgetAmounts(long budgetAmounts) {
        this.budgetAmounts = budgetAmounts;
    }

    public long getAmountTrusteeships() {
        return amountTrusteeships;
    }

    public void setAmountTrusteeships(long amountTrusteeships) {
        this.amountTrusteeships = amountTrusteeships;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isNullDate() {
        return nullDate;
    }

    public void setNullDate(boolean nullDate) {
        this.nullDate = nullDate;
    }
}
