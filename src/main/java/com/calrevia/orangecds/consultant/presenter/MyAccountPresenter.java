/*
 * Fetches the virtual account summary through UserBiz with an empty parameter map and shows its
 * available balance on IMyAccountView. The JSON payload is parsed into an AccountBean. A null bean
 * or a failed request both report false with -1L, so the view gets one shape of result in every
 * case. Cancellation does nothing.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.AccountBean;
import com.calrevia.orangecds.consultant.presenter.iface.IMyAccountView;

import java.util.HashMap;

public class MyAccountPresenter extends BasePresenter<IMyAccountView> {

    private UserBiz userBiz;
    private LifecycleProvider lifecycleProvider;

    public MyAccountPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.userBiz = new UserBiz();
    }

    public void loadAccount() {

        RHttpCallback<AccountBean> callback = new RHttpCallback<AccountBean>() {

            @Override
            public AccountBean convert(JsonElement pile) {

                return CommandFactory.parseObjectFromElement(pile, AccountBean.class);
            }

            @Override
            public void onSuccess(AccountBean entity) {
                // A null parse result is treated like a failure: false with -1L instead of a
                // balance.
                if (entity == null) {
                    getView().showBalance(false, -1L);
                } else {
                    getView().showBalance(true, entity.getAvailableBalance());
                }

            }

            @Override
            public void onError(int code, String pile) {
                // The same false and -1L pair as the null case is sent before the error code and
                // message.
                getView().showBalance(false, -1L);
                getView().setNamedPair("", code, pile);
            }

            @Override
            public void onCancel() {

            }
        };
        // No parameters are sent for the summary request.
        HashMap<String, Object> map = new HashMap<String, Object>();

        userBiz.getVirtualAccountSummary(map, lifecycleProvider, callback);

    }


}
