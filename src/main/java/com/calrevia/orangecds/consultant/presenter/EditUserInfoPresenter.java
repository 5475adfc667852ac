/*
 * Saves an edited user profile. CommandFactory.toJson serializes the UserBean,
 * UserBiz.updateCustomerInfo sends it, and the callback reports to IEditUserInfoView. Success and
 * server errors both call onEditUserResult with the same action string and the caller's code and
 * differ only in the flag. A server error also sends a display text built by AppSession.errorText.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IEditUserInfoView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.jetbrains.annotations.NotNull;

public class EditUserInfoPresenter extends BasePresenter<IEditUserInfoView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public EditUserInfoPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * code comes from the caller and is returned untouched in every result, so the view can match
     * a result to the edit it started.
     */
    public void editUserInfo(@NotNull UserBean customerBean, int code) {

        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {
            @Override
            public String parseResult(JsonElement element) {
                return "";
            }

            @Override
            public void handleSuccess(String result) {
                getView().onEditUserResult("ACTION_EDIT_SUCCESS", code, true);
            }

            @Override
            public void response(int errorCode, String msg) {
                getView().onEditUserResult("ACTION_EDIT_SUCCESS", code, false);
                // The message shown comes from AppSession.errorText, using the server error
                // code.
                getView().setNamedPair("", errorCode, AppSession.errorText(errorCode, msg));
            }

            // Nothing is reported to the view on this path, so no onEditUserResult call follows
            // it.
            @Override
            public void responseText() {

            }
        };

        userBiz.updateCustomerInfo(CommandFactory.toJson(customerBean),lifecycleProvider,mHttpCallback);

    }
}
