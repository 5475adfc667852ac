/*
 * Handles sign-in for the consultant app. login posts credentials or a verification code through
 * UserBiz.consultantLogin, and loginWithPhoneToken merges caller-supplied base info with a phone
 * token for consultantWxLogin. requestLoginCode asks for a login verification code, and fetchToken
 * sends a request through UserBiz.logout. Both login paths show a progress flag on the view and
 * clear it from onSuccess, onFailure and onFinish alike, so the flag ends hidden whichever of
 * these runs. Results reach ILoginView only while it is attached.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.ILoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;


    public LoginPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }



    public void loginWithPhoneToken(Map<String, String> baseInfoMap,
                                final String phoneToken, final int phoneType) {

        if (isViewAttached()) {
            getView().setNamedFlag("登录中...", true);
        }

        // Set before the callback and request are built. Every method here uses the UniBackId
        // config except requestLoginCode, which sets none.
        HttpClientConfig.setConfigId("UniBackId");

        RHttpCallback<UserBean> httpCallback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement jsonElement) {
                return parseUser(jsonElement);
            }

            protected UserBean parseUser(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                applyLoginResult(userBean);

            }
            protected void applyLoginResult(UserBean userBean) {
                if(isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().onLoginUser(true, userBean);
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                if(isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", resultCode, errMsg);
                }
            }

            @Override
            public void onFinish() {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }

            }
        };
        HashMap<String, Object> commandParams = new HashMap<>();
        // baseInfoMap is copied in first, so phoneToken and phoneType, put afterwards, override
        // any keys with the same name. A null map makes putAll throw a NullPointerException before
        // the request is sent, with the progress flag left showing.
        commandParams.putAll(baseInfoMap);

        commandParams.put("phoneToken", phoneToken);
        commandParams.put("phoneType", phoneType);


        userBiz.consultantWxLogin(commandParams, lifecycleProvider, httpCallback);


    }

    /**
     * Every argument is sent as given, null included. loginType is also captured by the callback
     * and returned through onLoginResult, so the view knows which kind of login succeeded.
     */
    public void login(String etPhoneNum, String loginType, String etVerifyCode, String password,
                      String unitType, String phoneToken, int phoneType) {

        if (isViewAttached()) {
            getView().setNamedFlag("登录中...", true);
        }

        HttpClientConfig.setConfigId("UniBackId");


        RHttpCallback<UserBean> httpCallback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement jsonElement) {

                return parseUser(jsonElement);
            }

            protected UserBean parseUser(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, UserBean.class);
            }
            @Override
            public void onSuccess(UserBean userBean) {

                applyLoginResult(userBean);


            }
            // Unlike loginWithPhoneToken, which reports through onLoginUser, this path reports
            // through onLoginResult.
            protected void applyLoginResult(UserBean userBean) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().onLoginResult(true, userBean, loginType);
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                if(isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", resultCode, errMsg);
                }
            }

            @Override
            public void onFinish() {
                if(isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }
        };

        Map<String, Object> commandParams = new HashMap<>();


        commandParams.put("loginId", etPhoneNum);
        commandParams.put("loginType", loginType);
        commandParams.put("verificationCode", etVerifyCode);
        commandParams.put("password", password);
        commandParams.put("unitType", unitType);

        // platform is always the string "4", while phoneType is sent as an int.
        commandParams.put("platform", "4");
        commandParams.put("phoneToken", phoneToken);
        commandParams.put("phoneType", phoneType);


        userBiz.consultantLogin(commandParams, lifecycleProvider, httpCallback);


    }


    public void fetchToken() {


        HttpClientConfig.setConfigId("UniBackId");
        // parseToken returns an empty string, so handleToken always receives "" and does nothing
        // with it. Failures are ignored as well, so no outcome of this call reaches the view.
        RHttpCallback<String> httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return parseToken(jsonElement);
            }


            protected String parseToken(JsonElement jsonElement) {
                return "";
            }

            @Override
            public void onSuccess(String token) {
                handleToken(token);
            }

            protected void handleToken(String token) {


            }

            @Override
            public void onFailure(int resultCode, String errMsg) {

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String, Object> commandParams = new HashMap<>();

        // Passes null in place of the presenter's lifecycleProvider, and names UniBackId
        // explicitly as well as setting it on HttpClientConfig.
        userBiz.logout(commandParams, null, httpCallback, "UniBackId");


    }


    /**
     * str is sent as loginId with type login. On success the view is told showLoginLoading(true),
     * and a failure goes to setNamedPair.
     */
    public void requestLoginCode(String str) {


        RHttpCallback<String> httpCallback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement jsonElement) {
                // Returns null, so the success handler ignores its argument and relies only on
                // having been called.
                return null;
            }

            @Override
            public void onSuccess(String s) {


                if (isViewAttached()) {
                    getView().showLoginLoading(true);
                }


            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                if (isViewAttached()) {
                    getView().setNamedPair("", resultCode, errMsg);
                }
            }

            @Override
            public void onFinish() {

            }
        };


        Map<String, Object> commandParams = new HashMap<>();
        commandParams.put("loginId", str);
        commandParams.put("type", "login");

        userBiz.getVerificationCode(commandParams, lifecycleProvider, httpCallback);


    }


}
