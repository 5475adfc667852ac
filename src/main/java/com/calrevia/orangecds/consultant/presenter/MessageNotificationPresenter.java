/*
 * Lists, clears and acts on notifications through ChatGroupBiz, reporting to
 * IMessageNotificationView. clearNotifications and handleNotification ignore the response body and
 * only report the outcome, while loadNotifications parses a paged list and sets the global request
 * tag before the call. handleNotification shows a busy flag that its success, error and cancel
 * paths all lower, and it echoes the captured notification and operationResult back to the view on
 * success. Every callback checks that a view is still attached before touching it.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MessageNotification;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageNotificationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageNotificationPresenter extends BasePresenter<IMessageNotificationView> {

    private ChatGroupBiz chatGroupBiz;

    private LifecycleProvider lifecycleProvider;

    public MessageNotificationPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * Sends only messageType to updateMessageStatus; success reports true and failure reports
     * false before the error is forwarded.
     */
    public void clearNotifications(int messageType) {
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String convert(JsonElement pile) {

                return null;
            }

            @Override
            public void onSuccess(String entity) {
                if (isViewAttached()) {
                    getView().showNotificationLoading(true);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().showNotificationLoading(false);
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("messageType", messageType);
        chatGroupBiz.updateMessageStatus(map, lifecycleProvider, callback);

    }

    /**
     * notification must be non-null, since its id is read to build the request; operationResult is
     * sent as given and echoed back on success.
     */
    public void handleNotification(final MessageNotification notification, final int operationResult) {
        if (isViewAttached()) {
            getView().setNamedFlag("请稍等,马上就好...",true);
        }

        RHttpCallback<String> callback = new RHttpCallback<String>() {
            @Override
            public String convert(JsonElement pile) {

                return null;
            }

            @Override
            public void onSuccess(String entity) {

                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    // The flag is lowered first, then the captured notification and result are
                    // returned with true so the view can update that item.
                    getView().onNotificationUpdated(notification, operationResult, true);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

                // Cancellation also lowers the busy flag, so the view is not left waiting.
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }
        };

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", notification.getId());
        map.put("operationResult", operationResult);
        chatGroupBiz.operationMessage(map, lifecycleProvider, callback);
    }

    /**
     * The messageStatus argument is sent under the key messageType, along with page and size.
     */
    public void loadNotifications(int messageStatus, int page, int size, String tag) {

        HttpClientConfig.setTag(tag);
        RHttpCallback<List<MessageNotification>> callback = new RHttpCallback<List<MessageNotification>>() {

            @Override
            public List<MessageNotification> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MessageNotification>>() {
                });
            }

            @Override
            public void onSuccess(List<MessageNotification> entity) {
                if (isViewAttached()) {
                    // The page is shown with getPageable() from the callback.
                    getView().showList(entity, getPageable());
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // Failure finishes the refresh because showList is not reached.
                    getView().finishRefresh();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("messageType", messageStatus);
        map.put("page", page);
        map.put("size", size);
        chatGroupBiz.queryNotice(map, lifecycleProvider, callback, tag);

    }


}
