/*
 * Clears the user's messages by sending an empty parameter map to ChatGroupBiz.saveMessageRead,
 * showing a busy flag while the request runs. The callback ignores the response body: success
 * reports true to showMessageLoading and lowers the flag, while failure reports false, lowers the
 * flag and forwards the error code and message. Nothing happens on cancel.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageView;

import java.util.HashMap;

public class MessageFragmentPresenter extends BasePresenter<IMessageView> {

    private ChatGroupBiz chatGroupBiz;

    private LifecycleProvider lifecycleProvider;

    public MessageFragmentPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    public void clearMessages() {
        if (isViewAttached()) {
            // Raised only when a view is attached; the success and error callbacks lower it.
            getView().setNamedFlag("清除中...", true);
        }
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String convert(JsonElement pile) {

                return null;
            }

            @Override
            public void onSuccess(String entity) {
                if (isViewAttached()) {
                    getView().showMessageLoading(true);
                    getView().setNamedFlag("", false);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().showMessageLoading(false);
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        // No parameters are sent; the empty map is passed as is.
        HashMap<String, Object> map = new HashMap<String, Object>();
        chatGroupBiz.saveMessageRead(map, lifecycleProvider, callback);

    }


}
