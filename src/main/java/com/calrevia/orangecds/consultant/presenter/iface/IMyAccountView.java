package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * View showing the account balance as a long amount.
 */
public interface IMyAccountView extends KeyValueView {


    /**
     * 显示账户余额
     * @param success true - 没有错误
     * @param amount  账户余额
     */
    void showBalance(boolean success, long amount);
}
