/*
 * Serializable holder of the check's single int flag. Its values are not defined here, and it is 0
 * until set.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Result of the company or nickname existence check.
 */
public class CheckCompanyExistBean implements Serializable {

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
