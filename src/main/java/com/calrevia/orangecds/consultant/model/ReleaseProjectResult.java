/*
 * Carries what is returned after a project is published: the order id, the service name, an
 * original price, a discount and an actual price, several display texts and the customer's
 * UserBean. It only stores and returns these values and performs no calculation between them. It
 * can be filled positionally or through setters after the no-arg constructor.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * 发布项目要求返回参数
 */

public class ReleaseProjectResult implements Serializable {
    private long orderId;                       //订单Id
    private String goodsName;                   //支付宝,服务名
    private long orderYPrice;                   //原价
    private int discount;                       //折扣
    /**
     * Held as supplied; nothing here derives it from orderYPrice and discount, so the three are
     * only as consistent as the data that set them.
     */
    private long orderSPrice;                   //实际价格
    private String categoryBaseDescription;     //排序保险的说明
    private String goodsAndPay;                 //认账
    private String replyTime;                   //每天回复时间
    private String choiceProportion;            //选择的比例
    /**
     * Kept by reference, so changes made to that UserBean after it is stored show through
     * getCustomerInfo.
     */
    private UserBean customerInfo;              //客户信息

    /**
     * Leaves the id, prices and discount at 0 and the texts and customerInfo at null until setters
     * run.
     */
    public ReleaseProjectResult() {

    }

    /**
     * Assigns each argument to the same-named field; orderYPrice and orderSPrice are both long, so
     * passing them in the wrong order compiles and silently swaps the prices.
     */
    public ReleaseProjectResult(long orderId, String goodsName, long orderYPrice, int discount, long orderSPrice,
                                String categoryBaseDescription, String goodsAndPay, String replyTime, String choiceProportion,
                                UserBean customerInfo) {
        this.orderId = orderId;
        this.goodsName = goodsName;
        this.orderYPrice = orderYPrice;
        this.discount = discount;
        this.orderSPrice = orderSPrice;
        this.categoryBaseDescription = categoryBaseDescription;
        this.goodsAndPay = goodsAndPay;
        this.replyTime = replyTime;
        this.choiceProportion = choiceProportion;
        this.customerInfo = customerInfo;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getOrderYPrice() {
        return orderYPrice;
    }

    public void setOrderYPrice(long orderYPrice) {
        this.orderYPrice = orderYPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public long getOrderSPrice() {
        return orderSPrice;
    }

    public void setOrderSPrice(long orderSPrice) {
        this.orderSPrice = orderSPrice;
    }

    public String getCategoryBaseDescription() {
        return categoryBaseDescription;
    }

    public void setCategoryBaseDescription(String categoryBaseDescription) {
        this.categoryBaseDescription = categoryBaseDescription;
    }

    public String getGoodsAndPay() {
        return goodsAndPay;
    }

    public void setGoodsAndPay(String goodsAndPay) {
        this.goodsAndPay = goodsAndPay;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getChoiceProportion() {
        return choiceProportion;
    }

    public void setChoiceProportion(String choiceProportion) {
        this.choiceProportion = choiceProportion;
    }

    public UserBean getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(UserBean customerInfo) {
        this.customerInfo = customerInfo;
    }
}
