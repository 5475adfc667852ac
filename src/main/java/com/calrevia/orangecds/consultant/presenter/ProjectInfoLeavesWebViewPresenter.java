/*
 * Drives the order message board shown in a web-view screen. It loads paged leave messages and
 * their comment threads, posts new messages and replies, and removes messages or comments. Every
 * public method builds an anonymous RHttpCallback and a HashMap of request parameters, then hands
 * both, with the lifecycle provider, to one LeaveMessageBiz call. In each callback, onSuccess
 * casts its argument to the type that parseData returns, so the two must be changed together. The
 * presenter keeps no state between calls beyond its two fields, so the methods can be called in
 * any order.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.LeaveMessageBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectInfoLeavesWebViewPresenter extends BasePresenter<IProjectLeavesWebView> {

    /**
     * Handed unchanged to every LeaveMessageBiz request; the presenter never uses it for anything
     * else.
     */
    private LifecycleProvider lifecycleProvider;
    /**
     * Created once in the constructor and shared by all six request methods.
     */
    private LeaveMessageBiz leaveMessageBiz;

    public ProjectInfoLeavesWebViewPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.leaveMessageBiz = new LeaveMessageBiz();
    }

    /**
     * Requests one page of leave messages for orderId; page and size go into the request map
     * exactly as given.
     */
    public void loadLeaveMessages(final long orderId, final int page, final int size) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseLeaveMessages(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast is checked only against the raw List type, so a list with a different
                // element type would not fail here but only later, where the elements are read.
                handleLeaveMessages((List<LeaveMessageBean>) result);
            }

            @Override
            public void onCancel() {
            }

            public List<LeaveMessageBean> parseLeaveMessages(JsonElement jsonElement) {
                // The anonymous TypeToken subclass keeps the ArrayList<LeaveMessageBean> generic
                // type at runtime, so the parser can build elements of the right class; a plain
                // class literal would lose it.
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<LeaveMessageBean>>() {
                });
            }

            public void handleLeaveMessages(List<LeaveMessageBean> list) {
                // If the response arrives after the view has detached, the page is dropped instead
                // of being delivered to a missing view.
                if (isViewAttached()) {
                    // getPageable and getResponseText come from RHttpCallback, so the view
                    // receives the paging data and text from the same response as the list.
                    getView().showPage(list, getPageable(), getResponseText());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().setNamedPair("", errorCode, errorMessage);
                }
            }
        };

        // The keys must match the parameter names that LeaveMessageBiz forwards; the long and int
        // values are boxed into the Object map.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        leaveMessageBiz.getOrderTalk(map, lifecycleProvider, callback);
    }


    /**
     * Requests one page of comments under the message identified by talkId, using the same page
     * and size keys as loadLeaveMessages.
     */
    public void loadTalkComments(long talkId, int page, int size) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseMessageComments(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleMessageComments((List<MessageCommentBean>) result);
            }

            @Override
            public void onCancel() {
            }

            public List<MessageCommentBean> parseMessageComments(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<MessageCommentBean>>() {
                });
            }

            public void handleMessageComments(List<MessageCommentBean> list) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().hideLoading();
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("talkId", talkId);
        map.put("page", page);
        map.put("size", size);
        leaveMessageBiz.getTalkDiscuss(map, lifecycleProvider, callback);
    }


    /**
     * Posts a new message for an order; here orderId is a String, while the loading methods take a
     * long.
     */
    public void sendLeaveMessage(String talkContent, String orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                // The response body is passed through as it is, because the success path only
                // needs to know that the call completed.
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {
                // Both outcomes are reported through showProgress: true after a successful post
                // and false after a failure.
                getView().showProgress(true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showProgress(false);
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("talkContent", talkContent);
        map.put("orderId", orderId);
        leaveMessageBiz.saveOrderTalk(map, lifecycleProvider, callback);
    }

    /**
     * Posts a reply under the message talkId; the reply text is sent under the key disContent.
     */
    public void replyToDiscuss(final String discussContent, long talkId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {
                // The outcome goes through showError, with true when the reply was saved and false
                // when the request failed.
                getView().showError(true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showError(false);
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("disContent", discussContent);
        map.put("talkId", talkId);
        leaveMessageBiz.saveTalkDiscuss(map, lifecycleProvider, callback);
    }

    /**
     * Asks deleteOrderTalk to remove the message talkId that belongs to order orderId.
     */
    public void closeTalk(long orderId, long talkId) {
        isViewAttached();
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("talkId", talkId);
        leaveMessageBiz.deleteOrderTalk(map, lifecycleProvider, callback);
    }

    /**
     * Asks deleteTalkDiscuss to remove the single comment discussId under order orderId.
     */
    public void deleteDiscuss(long orderId, long discussId) {
        isViewAttached();
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("discussId", discussId);
        leaveMessageBiz.deleteTalkDiscuss(map, lifecycleProvider, callback);
    }
}
