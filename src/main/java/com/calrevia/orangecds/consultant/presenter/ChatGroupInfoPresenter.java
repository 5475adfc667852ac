/*
 * Drives the group details screen: dismissing or leaving a group, removing members, sending a join
 * request, changing visibility and loading the group's details. Each method has the same shape. It
 * builds an RHttpCallback whose outcome methods call back into IChatGroupInfoView, puts the group
 * id under "yTeamId" in a fresh HashMap, and passes the map, lifecycle provider and callback to
 * one ChatGroupBiz method. The presenter keeps no state between calls beyond the two fields set in
 * the constructor. Only loadGroupDetail checks isViewAttached before touching the view; the other
 * callbacks call getView directly.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.presenter.iface.IChatGroupInfoView;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatGroupInfoPresenter extends BasePresenter<IChatGroupInfoView> {

    private LifecycleProvider lifecycleProvider;
    private ChatGroupBiz chatGroupBiz;

    public ChatGroupInfoPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
    }
    //解散群聊
    public void dismissGroup(String chatGroupId) {
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {

            @Override
            public String parseResult(JsonElement element) {
                // A dismissal needs nothing from the server body, so nothing is parsed and null is
                // handed on; handleSuccess ignores its argument.
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                // Success passes true to onDismissGroupResult. Failure passes false, then the server
                // code and message.
                getView().onDismissGroupResult(true);
            }

            @Override
            public void response(int code, String msg) {
                getView().onDismissGroupResult(false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroupId);
        chatGroupBiz.deleteOrderZone(params,lifecycleProvider,mHttpCallback);
    }

    //退出群聊
    public void quitGroup(String chatGroupId) {

        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {

            @Override
            public String parseResult(JsonElement element) {
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                // Quitting reports through onQuitGroupResult with the same true-or-false pattern
                // used for dismissal.
                getView().onQuitGroupResult(true);
            }

            @Override
            public void response(int code, String msg) {
                getView().onQuitGroupResult(false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroupId);
        chatGroupBiz.quitOrderZone(params,lifecycleProvider,mHttpCallback);
    }



    /**
     * The name argument is sent to the server as the "ids" value, so the member identifiers arrive
     * as one string. The members list is not sent; it only comes back to the view.
     */
    public void removeGroupMembers(String name, ArrayList<ChatGroupMemberBean> members, String chatGroupId) {

        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {

            @Override
            public String parseResult(JsonElement element) {
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                // On success the view receives the same list object the caller passed in, captured
                // by the callback, so changes the caller makes to that list before the response
                // arrives are seen here too.
                getView().showGroupMembers(members, true);
            }

            @Override
            public void response(int code, String msg) {
                // On failure null takes the place of the list, so showGroupMembers has to accept
                // null whenever its flag is false.
                getView().showGroupMembers(null, false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroupId);
        params.put("ids", name);
        chatGroupBiz.removeZoneMember(params,lifecycleProvider,mHttpCallback);
    }

    public void requestJoinGroup(String chatGroupId, String user, String requestContent) {
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {

            @Override
            public String parseResult(JsonElement element) {
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                getView().onModifyGroupResult(true);
            }

            @Override
            public void response(int code, String msg) {
                getView().onModifyGroupResult(false);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        // The request carries the group id, the user and the free-text request content, and both
        // outcomes are reported through onModifyGroupResult.
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroupId);
        params.put("user", user);
        params.put("requestContent", requestContent);
        chatGroupBiz.sendJoinOrderZone(params,lifecycleProvider,mHttpCallback);
    }

    public void setGroupVisibility(String chatGroupId, String visible) {
        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {

            @Override
            public String parseResult(JsonElement element) {
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                // The requested visible value is echoed back on success and on failure, so the
                // view can tell which setting a result belongs to without storing it.
                getView().onVisibilityResult(true, visible);
            }

            @Override
            public void response(int code, String msg) {
                getView().onVisibilityResult(false, visible);
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroupId);
        // visible is sent exactly as the caller gave it, with no check of its value.
        params.put("visible", visible);
        chatGroupBiz.hideOrderZone(params,lifecycleProvider,mHttpCallback);
    }

    public void loadGroupDetail(String chatGroudId) {
        RHttpCallback<ChatGroupBean> mHttpCallback = new RHttpCallback<ChatGroupBean>() {
            @Override
            public ChatGroupBean parseResult(JsonElement element) {
                // Unlike the action requests, this one needs the body, which CommandFactory
                // converts into a ChatGroupBean.
                return CommandFactory.parseObjectFromElement(element, ChatGroupBean.class);
            }

            @Override
            public void handleSuccess(ChatGroupBean result) {
                // Both paths pass the response on only when isViewAttached returns true.
                if (isViewAttached()) {
                    getView().showChatGroup(result,true);
                }

            }

            @Override
            public void response(int code, String msg) {
                // A failed load only reports the code and message; showChatGroup is never called
                // with false, unlike the paired result calls in the other methods.
                if (isViewAttached()) {
                    getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("yTeamId", chatGroudId);
        chatGroupBiz.getOrderZoneDetail(params,lifecycleProvider,mHttpCallback);

    }
}
