/*
 * Runs one request through UserBiz.cancelAuthentication with an empty parameter map, and reports
 * to the view only whether it succeeded. On success it calls showVerifyResult(true). On failure it
 * calls showVerifyResult(false), then passes the error code and message to setNamedPair under an
 * empty key. The lifecycle provider given to the constructor is handed to that request.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IVerifiedView;

import java.util.HashMap;

public class VerifiedPresenter extends BasePresenter<IVerifiedView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public VerifiedPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    public void checkVerified() {

        // The parsed value is always null, so onSuccess learns nothing from the body and only the
        // fact of success reaches the view.
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonData) {
                return parseUser(jsonData);
            }

            @Override
            public void onSuccess(String result) {
                handleVerifySuccess(result);

            }

            public void handleVerifySuccess(String user) {
                getView().showVerifyResult(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The false result is sent before the error details, so the view sees the outcome
                // first and the message after it.
                getView().showVerifyResult(false);
                getView().setNamedPair("", code, msg);
            }

            public String parseUser(JsonElement jsonData) {
                return null;
            }

            @Override
            public void onComplete() {

            }
        };

        HashMap<String, Object> params = new HashMap<>();

        userBiz.cancelAuthentication(params, lifecycleProvider, callback);
    }
}
