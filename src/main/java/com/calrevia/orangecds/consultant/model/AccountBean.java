/*
 * Plain serializable holder for one account's figures: its state, whether a sub-account is open,
 * the month's point flows in and out, and the available balance.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class AccountBean implements Serializable {
    // 账户状态
    private long accountState;
    // 子账户是否开通
    private long isSubAccountOpened;
    // 当月累计积分流入
    private long totalMonthFlowIn;
    // 当月累计积分流出
    private long totalMonthFlowOut;
    // 当前可用余额
    private long availableBalance;

    /**
     * Leaves every figure at 0. Gson and similar tools can build the bean through this no-argument
     * constructor.
     */
    public AccountBean() {
    }

    /**
     * Arguments follow field order. All five are long, so swapping two of them still compiles and
     * silently stores the wrong figure.
     */
    public AccountBean(long accountState, long isSubAccountOpened, long totalMonthFlowIn, long totalMonthFlowOut, long availableBalance) {
        this.accountState = accountState;
        // A long, not a boolean, so its meaning depends on the number the caller passes.
        this.isSubAccountOpened = isSubAccountOpened;
        this.totalMonthFlowIn = totalMonthFlowIn;
        this.totalMonthFlowOut = totalMonthFlowOut;
        this.availableBalance = availableBalance;
    }

    public long getAccountState() {
        return accountState;
    }

    public void setAccountState(long accountState) {
        this.accountState = accountState;
    }

    public long getIsSubAccountOpened() {
        return isSubAccountOpened;
    }

    public void setIsSubAccountOpened(long isSubAccountOpened) {
        this.isSubAccountOpened = isSubAccountOpened;
    }

    public long getTotalMonthFlowIn() {
        return totalMonthFlowIn;
    }

    public void setTotalMonthFlowIn(long totalMonthFlowIn) {
        this.totalMonthFlowIn = totalMonthFlowIn;
    }

    public long getTotalMonthFlowOut() {
        return totalMonthFlowOut;
    }

    public void setTotalMonthFlowOut(long totalMonthFlowOut) {
        this.totalMonthFlowOut = totalMonthFlowOut;
    }

    public long getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(long availableBalance) {
        this.availableBalance = availableBalance;
    }
}
