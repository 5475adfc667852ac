/*
 * Checks an amount entered for enterprise verification against the server and tells the view
 * whether it passed. verifyEnterprise sets the view's named flag with a waiting text and sends the
 * amount through UserBiz.checkBestSignPayAuthAmount. Each of the three callback paths clears the
 * flag with an empty text and false. Only success calls onAutoVerifyResult, and a server error
 * passes its code and message to setNamedPair.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IEnterpriseVerifiedAutoView;

import java.util.HashMap;
import java.util.Map;

public class EnterpriseVerifiedAuthPresenter extends BasePresenter<IEnterpriseVerifiedAutoView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public EnterpriseVerifiedAuthPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }


    /**
     * amount is sent as the caller's string under "amount", with no parsing or range check here.
     */
    public void verifyEnterprise(String amount) {
        if (isViewAttached()){
            getView().setNamedFlag("企业认证验证中,请稍等....", true);
        }
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {
            @Override
            public String parseResult(JsonElement element) {
                // The body is not read, because success alone is enough to report
                // onAutoVerifyResult(true).
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                    getView().onAutoVerifyResult(true);
                }
            }

            @Override
            public void response(int errorCode, String msg) {
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", errorCode, msg);
                }
            }

            @Override
            public void responseText() {
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                }

            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("amount", amount);
        userBiz.checkBestSignPayAuthAmount(params,lifecycleProvider,mHttpCallback);
    }
}
