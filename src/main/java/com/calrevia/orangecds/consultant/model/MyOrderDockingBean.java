/*
 * Holds summary figures for an order view as int counts and long amounts, each stored and returned
 * unchanged with no derivation between them.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * 我的订单（对接版本）
 */
public class MyOrderDockingBean implements Serializable {

    /**
     * 待我处理：联系客户
     */
    private int contactCustomer;

    /**
     * 我的商品
     */
    private int goodsSum;

    /**
     * 销售额（成交金额）
     */
    private long salePrice;

    /**
     * 销售额（联系人支付）
     */
    private long contactPay;

    /**
     * 销售员
     */
    private int saleSum;

    public int getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    public int getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(int goodsSum) {
        this.goodsSum = goodsSum;
    }

    public int getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(int saleSum) {
        this.saleSum = saleSum;
    }

    /**
     * Both amounts are long while the counts are int; nothing here computes salePrice or
     * contactPay from the counts, so any figure not set reads 0.
     */
    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }
}
