/*
 * Drives real-name verification in two requests: one asks for a verification code for loginId, and
 * the other submits the name, ID number, optional bank card, phone and code. The code request
 * shows no busy indicator. The submit request turns one on through setNamedFlag and clears it on
 * error, on success and in onComplete. Neither callback reads the response body, because both
 * parseString methods return null, so the success handlers react only to the fact that the call
 * succeeded.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IVerifiedInputCodeView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class VerifiedInputCodePresenter extends BasePresenter<IVerifiedInputCodeView> {
    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public VerifiedInputCodePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * 获取实名认证验证码
     */
    public void requestRealNameVerification(String loginId) {
        // On success the view gets showCodeError(true). On error it gets the code and message
        // through setNamedPair.
        RHttpCallback httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return parseString(jsonElement);
            }

            @Override
            public void onSuccess(String entity) {
                handleSendResult(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
            }

            String parseString(JsonElement jsonElement) {
                return null;
            }

            void handleSendResult(String entity) {
                if (isViewAttached()){
                    getView().showCodeError(true);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", loginId);
        // The type value "realName" asks for the verification kind of code, in contrast to the
        // "login" type used by ReleaseProPresenter.
        params.put("type", "realName");
        userBiz.getVerificationCode(params, lifecycleProvider, httpCallback);
    }


    /**
     * 提交实名认证，未填银行卡时 indexOf 为 1
     */
    public void submitRealNameVerification(String realUserName,
                                           String identifiedCard,
                                           String bankCard,
                                           String phone,
                                           String verificationCode) {
        // The indicator is shown before sending; if no view is attached, the request is still
        // made.
        if (isViewAttached()) {
            getView().setNamedFlag("实名认证中...", true);
        }
        // On success the indicator is cleared and showCodeResult(true) is called. The entity
        // passed in is always null here, because parseString returns null.
        RHttpCallback httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return parseString(jsonElement);
            }

            @Override
            public void onSuccess(String entity) {
                handleSubmitResult(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }

            String parseString(JsonElement jsonElement) {
                return null;
            }

            void handleSubmitResult(String entity) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().showCodeResult(true);
                }
            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("name", realUserName);
        // The ID number is upper-cased before sending, so "abc123x" goes out as "ABC123X". A null
        // identifiedCard throws a NullPointerException here, before any request is made.
        params.put("identificationNumber", identifiedCard.toUpperCase());
        // With no bank card the map gets indexOf 1 and no bankCard key. With a card it gets
        // bankCard plus indexOf 0. For example, bankCard "" gives {indexOf: 1}, and bankCard
        // "1234" gives {bankCard: "1234", indexOf: 0}.
        if (StringUtils.isEmpty(bankCard)) {
            params.put("indexOf", 1);
        } else {
            params.put("bankCard", bankCard);
            params.put("indexOf", 0);
        }
        // phone is sent as customerPhone, and verificationCode is sent unchecked, even when it is
        // empty.
        params.put("customerPhone", phone);
        params.put("verificationCode", verificationCode);
        userBiz.saveRealName(params, lifecycleProvider, httpCallback);
    }
}
