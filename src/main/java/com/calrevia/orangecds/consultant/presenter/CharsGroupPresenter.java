/*
 * Handles chat-group requests for one view: joining an order zone, loading a group's detail,
 * creating an order zone, and listing the groups of an order. The constructor creates one
 * ChatGroupBiz and stores the lifecycle provider. Each public method builds its own callback,
 * fills a parameter map and hands both to a single biz call. Callbacks that touch the view first
 * check isViewAttached, so results arriving after the view detaches are dropped. Only
 * loadChatGroupDetail drives a loading flag, setting it before the request and clearing it on
 * success, error and cancel.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.iface.ICharsGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单群聊业务领域
 */
public class CharsGroupPresenter extends BasePresenter<ICharsGroupView> {

    private ChatGroupBiz chatGroupBiz;
    private LifecycleProvider lifecycleProvider;

    public CharsGroupPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * 按专区ID提交请求，成功后通知页面。
     *
     * @param zoneId 专区ID
     * @param status 未使用
     */
    public void loadChatGroupsByZone(long zoneId, String status) {
        //设置实体映射对象类型
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement ele) {
                // Returning an empty string discards the response body; the view only learns
                // whether the request succeeded.
                return "";
            }

            @Override
            public void onSuccess(String data) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().showCharsGroupFinished(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // Only zoneId is put into the request map; the status argument is never sent.
        paramMap.put("zoneId", zoneId);
        //访问网络获取数据带回调函数
        chatGroupBiz.requestJoinOrderZone(paramMap, this.lifecycleProvider, callback);
    }

    /**
     * 获取群组详情
     *
     * @param chatGroup 群组
     */
    public void loadChatGroupDetail(ChatGroupBean chatGroup) {
        if (isViewAttached()) {
            // The loading flag is raised before the request is built, and every callback outcome
            // lowers it again by passing false.
            getView().setNamedFlag("加载中...", true);
        }

        RHttpCallback callback = new RHttpCallback<TeamChatGroupBean>() {
            @Override
            public TeamChatGroupBean onConvert(JsonElement ele) {
                return CommandFactory.parseObjectFromElement(ele, TeamChatGroupBean.class);
            }

            @Override
            public void onSuccess(TeamChatGroupBean data) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().setNamedFlag("", false);
                    // The flag is cleared before showChatGroupInfo, and the chatGroup captured
                    // from the call is passed back together with the fetched TeamChatGroupBean so
                    // the view receives both.
                    CharsGroupPresenter.this.getView().showChatGroupInfo(true, chatGroup, data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().setNamedFlag("", false);
                    CharsGroupPresenter.this.getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void onCancel() {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().setNamedFlag("", false);
                }
            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request id is the group's zone id, not a group id. A null chatGroup throws here,
        // after the loading flag has already been set.
        paramMap.put("id", chatGroup.getZoneId());
        chatGroupBiz.checkCurrentUser(paramMap, this.lifecycleProvider, callback);
    }

    /**
     * 创建订单专区
     */
    public void createChatGroup(String description, String name, int orderId, String partakeOne, String partakeTwo, String visible) {
        //设置实体映射对象类型
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement ele) {
                // onConvert returns null, so onSuccess always receives null and relies only on the
                // success itself.
                return null;
            }

            @Override
            public void onSuccess(String data) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    // Success reports true to showCharsGroupProgress, while failures go only to
                    // setNamedPair.
                    CharsGroupPresenter.this.getView().showCharsGroupProgress(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("description", description);
        paramMap.put("name", name);
        paramMap.put("orderId", orderId);
        paramMap.put("partakeOne", partakeOne);
        paramMap.put("partakeTwo", partakeTwo);
        // All six values are sent as given, without checks; visible is passed as a String, not a
        // boolean.
        paramMap.put("visible", visible);
        //访问网络获取数据带回调函数
        chatGroupBiz.saveOrderZone(paramMap, this.lifecycleProvider, callback);
    }


    /**
     * 加载订单相关的群组
     *
     * @param orderId 订单ID
     * @param page    页码
     * @param size    页大小
     */
    public void loadChatGroupsByOrder(long orderId, final int page, final int size) {
        //设置实体映射对象类型
        RHttpCallback callback = new RHttpCallback<List<ChatGroupBean>>() {
            @Override
            public List<ChatGroupBean> onConvert(JsonElement ele) {
                return CommandFactory.parseListFromElement(ele, new TypeToken<ArrayList<ChatGroupBean>>() {
                });
            }

            @Override
            public void onSuccess(List<ChatGroupBean> data) {
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().showList(data, getPageable());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On error this method only ends the refresh; unlike the other methods here, it
                // does not pass the code and message to setNamedPair.
                if (CharsGroupPresenter.this.isViewAttached()) {
                    CharsGroupPresenter.this.getView().finishRefresh();
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // orderId is boxed to a Long in the map, while page and size are boxed to Integer.
        paramMap.put("orderId", orderId);
        paramMap.put("page", page);
        paramMap.put("size", size);
        //访问网络获取数据带回调函数
        chatGroupBiz.getOrderZoneList(paramMap, this.lifecycleProvider, callback);
    }
}
