/*
 * Sends a group's new description to the server and reports the outcome to the attached view.
 * updateDescription builds the callback first, then a parameter map, and hands both to
 * ChatGroupBiz.updateZoneDescription together with the lifecycle provider supplied at
 * construction. Success and failure both end in onEditPublicResult, and failure also passes the
 * server code and message to setNamedPair.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupEditPublicView;

import java.util.HashMap;

public class ChatGroupEditPublicPresenter extends BasePresenter<IChatGroupEditPublicView> {

    private LifecycleProvider lifecycleProvider;
    private ChatGroupBiz chatGroupBiz;

    /**
     * The provider is kept only so it can be passed on with each request, and the business object
     * is created once per presenter and reused.
     */
    public ChatGroupEditPublicPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
    }

    public void updateDescription(String chatgroupId, String description) {
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement element) {
                // The response body is not used, so an empty string is enough; onSuccess never
                // reads it.
                return "";
            }

            @Override
            public void onSuccess(String result) {
                getView().onEditPublicResult(true);
            }

            @Override
            public void onError(int code, String msg) {
                getView().onEditPublicResult(false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void onCancel() {

            }
        };

        // The group id goes under the key "yTeamId", the same key the other chat group requests in
        // these presenters use.
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatgroupId);
        params.put("description", description);
        chatGroupBiz.updateZoneDescription(params,lifecycleProvider,mHttpCallback);

    }
}
