/*
 * Drives the password-reset screen. requestUpdatePasswordCode asks UserBiz to send a verification
 * code to a phone number. resetPassword then submits that phone, the new password and the code
 * through UserBiz.forgetPassword. Each request gets its own anonymous RHttpCallback that reports
 * the outcome to IForgetPasswordView, and failures go through setNamedPair with their result code
 * and message. Both requests share the lifecycleProvider given to the constructor.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IForgetPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;


    public ForgetPasswordPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    public void resetPassword(String phoneNum, String etPassword, String etVerifyCode) {

        // parseData yields null, so onSuccess always receives null. The reset is reported as
        // successful only because the success callback ran, never because of anything in the
        // response body.
        RHttpCallback<String> cb = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
               return parseResult(jsonElement);
            }

            protected String parseResult(JsonElement jsonElement) {
                return null;
            }

            @Override
            public void onSuccess(String data) {
                handleResetSuccess(data);
            }
            protected void handleResetSuccess(String data) {
                getView().onResetPasswordResult(true);
            }


            @Override
            public void onFailure(int resultCode, String errMsg) {
                getView().setNamedPair("", resultCode, errMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        // phone, newPassword and verificationCode are put in the map exactly as given, with no
        // empty check, so a null argument is sent as a null value.
        HashMap<String, Object> commandParams = new HashMap<>();

        commandParams.put("phone", phoneNum);
        commandParams.put("newPassword", etPassword);
        commandParams.put("verificationCode", etVerifyCode);

        userBiz.forgetPassword(commandParams, lifecycleProvider, cb);
    }

    public void requestUpdatePasswordCode(String phoneNum) {

        RHttpCallback<String> httpCallback = new RHttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                getView().onSendCodeResult(true);

            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                getView().setNamedPair("", resultCode, errMsg);

            }

            @Override
            public String parseData(JsonElement jsonElement) {
                return null;
            }

            @Override
            public void onFinish() {

            }
        };
        Map<String, Object> commandParams = new HashMap<>();

        // Sends the loginId key with type updatePassword. LoginPresenter.requestLoginCode calls
        // the same UserBiz.getVerificationCode with type login.
        commandParams.put("loginId", phoneNum);
        commandParams.put("type", "updatePassword");

        userBiz.getVerificationCode(commandParams, lifecycleProvider, httpCallback);


    }
}
