/*
 * Holds one purchasing user: user id, name, picture, account type and amount paid. These are
 * filled either at once through the five-argument constructor or field by field after the empty
 * one.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * 购买用户数据实体
 */
public class ProgramBuyItemBean implements Serializable {

    public ProgramBuyItemBean() {
    }

    /**
     * Argument order is userId, payerName, amountPaid, payerPhoto, personAccountType, which
     * differs from the order in which the fields are declared.
     */
    public ProgramBuyItemBean(long userId, String payerName, long amountPaid, String payerPhoto, String personAccountType) {
        this.userId = userId;
        this.payerName = payerName;
        this.amountPaid = amountPaid;
        this.payerPhoto = payerPhoto;
        this.personAccountType = personAccountType;
    }

    private String personAccountType;

    public String getPersonAccountType() {
        return personAccountType;
    }

    public void setPersonAccountType(String personAccountType) {
        this.personAccountType = personAccountType;
    }


    private long userId;
    private String payerName;
    /**
     * amountPaid is a long stored as given, with no sign or range check.
     */
    private long amountPaid;
    private String payerPhoto;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public long getAmountPaid() {
        return amountPaid;
    }

    public void setAmountPaid(long amountPaid) {
        this.amountPaid = amountPaid;
    }

    public String getPayerPhoto() {
        return payerPhoto;
    }

    public void setPayerPhoto(String payerPhoto) {
        this.payerPhoto = payerPhoto;
    }
}
