/*
 * Holds one goods entry as plain state: every field is set and read only through its own getter
 * and setter, with no checks or derived values. A new bean starts with the numbers at 0 and the
 * strings at null, and a setter takes any value, null included.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Goods (paid scheme or project service) with its price and state.
 */
public class GoodsInfoBean implements Serializable {

    private long id;
    private String categoryBaseDescription;
    private int goodsNum;
    private int goodsStatus;
    /**
     * orderSPrice and price are independent whole-number longs; nothing here computes one from the
     * other, so each must be set on its own.
     */
    private long orderSPrice;
    /**
     * payStatus is text while goodsStatus is an int; the bean compares or converts neither, so
     * callers must use each in its own form.
     */
    private String payStatus;
    private long price;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public void setCategoryBaseDescription(String categoryBaseDescription) {
        this.categoryBaseDescription = categoryBaseDescription;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public long getOrderSPrice() {
        return orderSPrice;
    }

    public void setOrderSPrice(long orderSPrice) {
        this.orderSPrice = orderSPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
