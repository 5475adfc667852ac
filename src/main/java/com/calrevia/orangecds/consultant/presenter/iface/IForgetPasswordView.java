/*
 * View contract for password recovery with two success callbacks: one after a code is sent and one
 * after the reset.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IForgetPasswordView extends KeyValueView {

    /**
     * 发送验证码的回调
     */
    void onSendCodeResult(boolean success);


    /**
     * 重设密码的回调
     */
    void onResetPasswordResult(boolean success);
}
