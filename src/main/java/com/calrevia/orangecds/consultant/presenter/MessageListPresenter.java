/*
 * Loads the message menu configuration and paged message lists through ChatGroupBiz for
 * IMessageListView. Each loader first sets the global request tag and passes the same tag to its
 * biz call. loadMessages and loadMessagesByType share their parameter rules: a messageType of -1
 * and an empty search string are left out. Both report through showSearchResult with a
 * caller-supplied list type, but they call different endpoints, and only loadMessagesByType sends
 * its type to the server. The menu loader wraps its request in a busy flag, which both of its
 * result paths lower.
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
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.model.MessageMenuConfigBean;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageListView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListPresenter extends BasePresenter<IMessageListView> {

    private ChatGroupBiz chatGroupBiz;

    private LifecycleProvider lifecycleProvider;

    public MessageListPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * type is sent to getMessageTypeList and also handed back to the view, so results can be
     * matched to the menu that asked for them.
     */
    public void loadMessageMenu(int type, String tag) {
        HttpClientConfig.setTag(tag);

        if (isViewAttached()) {
            // Shown before the request; onSuccess and onError lower it, but onCancel does not.
            getView().setNamedFlag("请稍等...", true);
        }

        RHttpCallback<List<MessageMenuConfigBean>> callback = new RHttpCallback<List<MessageMenuConfigBean>>() {

            @Override
            public List<MessageMenuConfigBean> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MessageMenuConfigBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MessageMenuConfigBean> entity) {
                if (isViewAttached()) {
                    // The list is shown before the flag is lowered, so the busy state stays up
                    // until the menus are in place.
                    getView().showMessageMenus(true, type, entity);
                    getView().setNamedFlag("", false);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // Failure still calls showMessageMenus, with false and a null list, so the
                    // view can reset the menu for this type.
                    getView().showMessageMenus(false, type, null);
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        chatGroupBiz.getMessageTypeList(map, lifecycleProvider, callback, tag);

    }


    /**
     * listType is never sent to the server; it is captured only so showSearchResult can tell which
     * list the page belongs to.
     */
    public void loadMessages(final int listType,
                             int messageType, int page, int size,
                             String searchStr, String tag) {
        HttpClientConfig.setTag(tag);
        RHttpCallback<List<MessageBean>> callback = new RHttpCallback<List<MessageBean>>() {

            @Override
            public List<MessageBean> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MessageBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MessageBean> entity) {
                if (isViewAttached()) {
                    // The page is delivered with getPageable() and the captured listType.
                    getView().showSearchResult(entity, getPageable(), listType);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // Failure shows the empty state instead of finishing a refresh, then forwards
                    // the error.
                    getView().showNoResult();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("page", page);
        map.put("size", size);
        // -1 means no message type filter, so the key is left out; any other value, including 0,
        // is sent.
        if (messageType != -1) {
            map.put("messageType", messageType);
        }
        // Empty search strings are left out, so the server receives only page and size in the
        // unfiltered case.
        if (!StringUtils.isEmpty(searchStr)) {
            map.put("searchStr", searchStr);
        }
        chatGroupBiz.getProjectToDoList(map, lifecycleProvider, callback, tag);
    }

    /**
     * Unlike loadMessages, type is both sent as a request key and handed back to the view.
     */
    public void loadMessagesByType(final int type,
                                   int messageType, int page, int size,
                                   String searchStr, String tag) {
        HttpClientConfig.setTag(tag);
        RHttpCallback<List<MessageBean>> callback = new RHttpCallback<List<MessageBean>>() {

            @Override
            public List<MessageBean> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MessageBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MessageBean> entity) {
                if (isViewAttached()) {
                    // The type captured from the call is echoed to the view together with the
                    // page.
                    getView().showSearchResult(entity, getPageable(), type);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().showNoResult();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("page", page);
        map.put("size", size);
        if (messageType != -1) {
            map.put("messageType", messageType);
        }
        if (!StringUtils.isEmpty(searchStr)) {
            map.put("searchStr", searchStr);
        }
        chatGroupBiz.getConsultantMessage(map, lifecycleProvider, callback, tag);
    }
}
