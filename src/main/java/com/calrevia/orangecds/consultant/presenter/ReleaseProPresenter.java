/*
 * Publishes an order built from form fields and requests a login verification code. submitProject
 * turns on a busy indicator through setNamedFlag before sending, and each callback path it defines
 * turns the indicator off again with false. requestLoginCode sends its request with a callback
 * that ignores every outcome, so nothing reaches the view. Both requests go through a biz object
 * along with the stored LifecycleProvider.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ReleaseProjectResult;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ReleaseProPresenter extends BasePresenter<IReleaseProView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    /**
     * Used only by requestLoginCode; submitProject goes through projectBiz.
     */
    private UserBiz userBiz;

    public ReleaseProPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        userBiz = new UserBiz();
    }

    /**
     * 发布订单
     */
    public void submitProject(String projectName,
                              String outline,
                              long projectGoods,
                              String contact,
                              String contactNum,
                              String verification,
                              String tokenId,
                              int tokenIdType) {
        // The indicator is shown only when a view is attached, but the request below is sent
        // either way.
        if (isViewAttached()) {
            getView().setNamedFlag("提交中，请稍等......", true);
        }
        // On success the response is parsed into a ReleaseProjectResult and passed to
        // showReleaseResult(true, entity). The indicator is cleared in handleResult, in onError
        // and in onComplete, so it goes off on every path this callback exposes.
        RHttpCallback httpCallback = new RHttpCallback<ReleaseProjectResult>() {
            @Override
            public ReleaseProjectResult parseData(JsonElement jsonElement) {
                return parseResult(jsonElement);
            }

            @Override
            public void onSuccess(ReleaseProjectResult entity) {
                handleResult(entity);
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

            protected ReleaseProjectResult parseResult(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, ReleaseProjectResult.class);
            }

            void handleResult(ReleaseProjectResult entity) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().showReleaseResult(true, entity);
                }
            }
        };
        // Form arguments map to differently named server keys: projectName goes to orderBrief,
        // outline to orderDetail, contactNum to contactsInfo, contact to contacts and projectGoods
        // to estimatedRangeOfItems. Renaming a key here changes the request the server receives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderBrief", projectName);
        params.put("orderDetail", outline);
        params.put("contactsInfo", contactNum);
        params.put("contacts", contact);
        params.put("estimatedRangeOfItems", projectGoods);
        // verificationCode is sent only when StringUtils.isEmpty reports the value as non-empty.
        if (!StringUtils.isEmpty(verification)){
            params.put("verificationCode",verification);
        }
        // phoneToken and phoneType are added on every call, even when tokenId is null.
        params.put("phoneToken",tokenId);
        params.put("phoneType",tokenIdType);
        projectBiz.publicOrder(params, lifecycleProvider, httpCallback);
    }


    /**
     * 获取登录验证码
     */
    public void requestLoginCode(String phone) {
        // parseData returns null and all the handlers are empty, so the caller gets no signal of
        // success or failure from this request.
        RHttpCallback httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return null;
            }

            @Override
            public void onSuccess(String entity) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onComplete() {

            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("loginId", phone);
        // The type value "login" picks the kind of code; VerifiedInputCodePresenter sends
        // "realName" to the same getVerificationCode call.
        params.put("type", "login");
        userBiz.getVerificationCode(params, lifecycleProvider, httpCallback);
    }
}
