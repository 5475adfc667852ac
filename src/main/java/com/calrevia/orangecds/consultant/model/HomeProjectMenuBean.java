/*
 * Carries three int values for one menu entry: idType, resId and strResId. They are set either
 * together through the three-argument constructor or one by one through setters after the
 * no-argument constructor.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class HomeProjectMenuBean implements Serializable {

    private int idType;

    private int resId;

    private int strResId;

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getStrResId() {
        return strResId;
    }

    public void setStrResId(int strResId) {
        this.strResId = strResId;
    }

    /**
     * Arguments are taken in field order: idType, resId, strResId.
     */
    public HomeProjectMenuBean(int idType, int resId, int strResId) {
        this.idType = idType;
        this.resId = resId;
        this.strResId = strResId;
    }

    public HomeProjectMenuBean() {
    }

}
