/*
 * Sends a user feedback entry to the server and reports whether it was accepted. submitFeedback
 * builds a callback that calls onFeedbackResult with true or false and, on failure, also calls
 * setNamedPair with the code and message. It then passes four values to
 * FeedContextBiz.submitOpinion.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.FeedContextBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IFeedBackView;

import java.util.HashMap;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    private LifecycleProvider lifecycleProvider;
    private FeedContextBiz feedContextBiz;

    public FeedBackPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        feedContextBiz =new FeedContextBiz();
    }

    /**
     * The arguments are renamed on the way out: textInfo becomes "opinionContent", phoneNumber
     * "contactWay", recycleView "accessoryId" and type "opinionType". All are sent as strings
     * without checks.
     */
    public void submitFeedback(String textInfo, String phoneNumber, String recycleView, String type) {
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {
            @Override
            public String parseResult(JsonElement element) {
                // Only success matters, so no body is parsed.
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                getView().onFeedbackResult(true);
            }

            @Override
            public void response(int code, String msg) {
                getView().onFeedbackResult(false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("opinionContent",textInfo);
        params.put("contactWay",phoneNumber);
        params.put("accessoryId",recycleView);
        params.put("opinionType", type);
        feedContextBiz.submitOpinion(params,lifecycleProvider,mHttpCallback);

    }
}
