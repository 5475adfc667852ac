/*
 * Sends an edited enterprise profile to the server and reports the outcome to the view.
 * CommandFactory.toJson turns the UserBean into JSON, which is posted through
 * UserBiz.updateCustomerInfo. Each callback path calls onEditEnterpriseResult with the same action
 * string and the caller's code, and only the boolean changes between them.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IEditEnterpriseInfoView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import org.jetbrains.annotations.NotNull;

public class EditEnterprisePresenter extends BasePresenter<IEditEnterpriseInfoView> {


    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public EditEnterprisePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * code is the caller's own value and is echoed back unchanged on every path; it is separate
     * from the server's errorCode received in response.
     */
    public void editEnterpriseInfo(@NotNull UserBean customerBean, int code) {

        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {


            @Override
            public String parseResult(JsonElement element) {
                // An empty string is returned because handleSuccess never reads the parsed value.
                return "";
            }

            @Override
            public void handleSuccess(String result) {
                getView().onEditEnterpriseResult("ACTION_EDIT_SUCCESS", code, true);
            }

            @Override
            public void response(int errorCode, String msg) {
                getView().onEditEnterpriseResult("ACTION_EDIT_SUCCESS", code, false);
                // The message shown comes from AppSession.errorText, using the server error
                // code.
                getView().setNamedPair("", errorCode, AppSession.errorText(errorCode, msg));
            }

            @Override
            public void responseText() {
                // This path reports false but, unlike response, sends no error pair to the view.
                getView().onEditEnterpriseResult("ACTION_EDIT_SUCCESS", code, false);
            }
        };

        userBiz.updateCustomerInfo(CommandFactory.toJson(customerBean),lifecycleProvider,mHttpCallback);
    }
}
