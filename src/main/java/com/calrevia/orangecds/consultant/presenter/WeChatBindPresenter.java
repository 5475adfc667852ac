/*
 * Drives a WeChat-to-phone binding screen with two requests made through one UserBiz. sendBindCode
 * asks for a verification code for a phone number, and bindWeChat submits that code together with
 * the WeChat identifiers and the phone token. Each callback that touches the view first checks
 * isViewAttached, so a response that arrives after the view has gone is dropped. bindWeChat raises
 * a busy flag before sending and clears it in its success, failure and complete callbacks.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IWeChatBindView;

import java.util.HashMap;
import java.util.Map;

public class WeChatBindPresenter extends BasePresenter<IWeChatBindView> {

    private UserBiz userBiz;
    private LifecycleProvider lifecycleProvider;

    public WeChatBindPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();

    }

    public void bindWeChat(String phone, String openId, String verCode,String unionid,String phoneToken,int phoneType) {
        // The busy flag carries the text shown while binding, and it is skipped when no view is
        // attached.
        if (isViewAttached()) {
            getView().setNamedFlag("绑定中...", true);
        }

        RHttpCallback callback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement jsonData) {
                return parseUser(jsonData);
            }

            @Override
            public void onSuccess(UserBean result) {
                handleBoundUser(result);
            }

            // Maps the response body to a UserBean through CommandFactory, and that object is
            // handed to showBindUser as is.
            public UserBean parseUser(JsonElement jsonData) {
                return CommandFactory.parseObjectFromElement(jsonData, UserBean.class);
            }

            public void handleBoundUser(UserBean user) {
                if (!isViewAttached())
                    return;

                getView().setNamedFlag("", false);
                getView().showBindUser(true, user);
            }

            // Clears the busy flag before reporting the code and message, so the indicator does
            // not stay up behind the error.
            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().setNamedFlag("", false);
                getView().setNamedPair("", code, msg);
            }

            // Clearing the flag here as well means it goes off whichever of these callbacks runs.
            @Override
            public void onComplete() {
                if (!isViewAttached())
                    return;
                getView().setNamedFlag("", false);
            }
        };

        // platform is sent as the string "4" and phoneType as an int. All values are put in as
        // given, with no check for null or empty input.
        HashMap<String, Object> params = new HashMap<>();
        params.put("platform", "4");
        params.put("phone", phone);
        params.put("verificationCode",verCode);
        params.put("openid", openId);
        params.put("unionid", unionid);
        params.put("phoneToken", phoneToken);
        params.put("phoneType", phoneType);
        userBiz.bindWxPhone(params, lifecycleProvider, callback);

    }

    public void sendBindCode(String phone) {
        // The response body is not parsed. Success only triggers showBindResult(true), and a
        // failure hands the code and message to the view.
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonData) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                if (!isViewAttached())
                    return;
                getView().showBindResult(true);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void onComplete() {

            }
        };

        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        params.put("type", "bidPhone");
        userBiz.getVerificationCode(params, lifecycleProvider, callback);
    }
}
