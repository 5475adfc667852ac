/*
 * Holds one pay order made for a goods item: its ids, names and two amounts. Every field passes
 * straight through its getter and setter.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * A pay order created for goods.
 */
public class PayGoodsOrderBean implements Serializable {

    private long id;
    private String orderNo;
    private String goodsName;
    private String categoryBaseDescription;
    /**
     * amountPaid and amountPayable are separate longs; nothing here computes what is still owed or
     * checks that one stays below the other.
     */
    private long amountPaid;
    private long amountPayable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public void setCategoryBaseDescription(String categoryBaseDescription) {
        this.categoryBaseDescription = categoryBaseDescription;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(long amountPaid) {
        this.amountPaid = amountPaid;
    }

    public long getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(long amountPayable) {
        this.amountPayable = amountPayable;
    }
}
