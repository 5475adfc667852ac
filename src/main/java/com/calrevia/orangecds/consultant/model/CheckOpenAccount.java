/*
 * Serializable wrapper for one flag telling whether an account is open. Its accessors use the bean
 * property name openAccount.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class CheckOpenAccount implements Serializable {
    private boolean isOpenAccount;

    public boolean isOpenAccount() {
        return isOpenAccount;
    }

    public void setOpenAccount(boolean openAccount) {
        isOpenAccount = openAccount;
    }

    public CheckOpenAccount() {
    }

    public CheckOpenAccount(boolean openAccount) {
        isOpenAccount = openAccount;
    }
}
