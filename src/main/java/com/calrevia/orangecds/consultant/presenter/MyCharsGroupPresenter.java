/*
 * Loads chat groups and the details of one group through ChatGroupBiz, reporting to
 * IMyChatGroupView. loadGroupDetail raises a busy flag that its success, error and cancel paths
 * all lower, and it returns the caller's ChatGroupBean together with the fetched
 * TeamChatGroupBean. loadChatGroups sets the global request tag and uses groupType both to decide
 * whether a filter key is sent and to choose between two list endpoints. Paged results go to
 * showList with getPageable(), and failures finish the refresh before the error is shown.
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
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.iface.IMyChatGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCharsGroupPresenter extends BasePresenter<IMyChatGroupView> {

    private ChatGroupBiz chatGroupBiz;

    private LifecycleProvider lifecycleProvider;

    public MyCharsGroupPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * myChatGroup must be non-null; its zone id is sent under the key id, and the same bean is
     * handed back with the fetched detail.
     */
    public void loadGroupDetail(final ChatGroupBean myChatGroup) {
        if (isViewAttached()) {
            getView().setNamedFlag("加载中...", true);
        }

        RHttpCallback<TeamChatGroupBean> callback = new RHttpCallback<TeamChatGroupBean>() {
            @Override
            public TeamChatGroupBean convert(JsonElement pile) {
                return CommandFactory.parseObjectFromElement(pile, TeamChatGroupBean.class);
            }

            @Override
            public void onSuccess(TeamChatGroupBean entity) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    // The caller's original bean is paired with the server's TeamChatGroupBean, so
                    // the view receives both.
                    getView().showMyChatGroups(true, myChatGroup, entity);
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
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", myChatGroup.getZoneId());
        chatGroupBiz.checkCurrentUser(map, lifecycleProvider, callback);
    }

    /**
     * groupType 0 leaves out the groupType key and calls getMyAllOrderZoneList; any other value is
     * sent and calls getMyCreateOrPartZoneList.
     */
    public void loadChatGroups(final int groupType,
                               int page, int size,
                               String searchStr, String tag) {

        HttpClientConfig.setTag(tag);

        RHttpCallback<List<ChatGroupBean>> callback = new RHttpCallback<List<ChatGroupBean>>() {

            @Override
            public List<ChatGroupBean> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<ChatGroupBean>>() {
                });
            }

            @Override
            public void onSuccess(List<ChatGroupBean> entity) {
                if (isViewAttached()) {
                    getView().showList(entity, getPageable());
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // Failure finishes the refresh because showList, which ends it on success, is
                    // not called.
                    getView().finishRefresh();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (groupType != 0) {
            map.put("groupType", groupType);
        }
        // searchStr is put without an emptiness check, so a null or empty value is still in the
        // map.
        map.put("searchStr", searchStr);
        map.put("page", page);
        map.put("size", size);
        // groupType 0 loads all groups, any other value filters by group type
        if (groupType != 0) {
            chatGroupBiz.getMyCreateOrPartZoneList(map, lifecycleProvider, callback, tag);
        } else {
            chatGroupBiz.getMyAllOrderZoneList(map, lifecycleProvider, callback, tag);
        }

    }


}
