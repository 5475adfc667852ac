/*
 * Handles an order's message board. It loads paged messages and paged comments under one message,
 * posts either kind, and deletes either kind. Each public method builds a parameter map and an
 * RHttpCallback and sends them through LeaveMessageBiz with the shared lifecycle. The outcome of a
 * post is reported through boolean flags on the view's loading and refreshing methods rather than
 * through dedicated result methods. Load failures only end the refresh and pass no error message.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.LeaveMessageBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProjectInfoLeavesPresenter extends BasePresenter<IProjectLeavesView> {

    private ProjectBiz projectBiz;
    private LifecycleProvider lifecycle;

    private LeaveMessageBiz leaveMessageBiz;

    public ProjectInfoLeavesPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        leaveMessageBiz = new LeaveMessageBiz();
    }

    /**
     * Loads one page of top-level messages for an order. The reply is parsed with an
     * ArrayList<LeaveMessageBean> type token and shown together with getPageable().
     */
    public void loadLeaves(long orderId,int page,int size){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseLeaves(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showLeaves((List<LeaveMessageBean>)data);
            }

            private List<LeaveMessageBean> parseLeaves(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement,new TypeToken<ArrayList<LeaveMessageBean>>(){});
            }

            private void showLeaves(List<LeaveMessageBean> data) {
                if(isViewAttached()){
                    getView().showList(data,getPageable());
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    // On failure the view's refresh is ended, but no error text is passed; the
                    // other presenters call setNamedPair at this point.
                    getView().finishRefresh();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("page",page);
        map.put("size",size);
        leaveMessageBiz.getOrderTalk(map,lifecycle,o);
    }

    /**
     * Loads one page of comments under the message identified by talkId and shows them with
     * showComments(true, list). As in loadLeaves, failures only call finishRefresh.
     */
    public void loadComments(long talkId,int page,int size){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseComments(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showComments((List<MessageCommentBean>)data);
            }

            private List<MessageCommentBean> parseComments(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement,new TypeToken<ArrayList<MessageCommentBean>>(){});
            }

            private void showComments(List<MessageCommentBean> data) {
                if(isViewAttached()){
                    getView().showComments(true,data);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().finishRefresh();
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("talkId",talkId);
        map.put("page",page);
        map.put("size",size);
        leaveMessageBiz.getTalkDiscuss(map,lifecycle,o);
    }

    /**
     * Posts a new message. orderId is a String here, while the loaders take a long. Success and
     * failure are signalled as showLoading(true) and showLoading(false).
     */
    public void sendLeave(String content,String orderId){

        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {
                if(isViewAttached()){
                    getView().showLoading(true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().showLoading(false);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // The request keys here are talkContent and orderId, while sendComment uses disContent and
        // talkId.
        map.put("talkContent",content);
        map.put("orderId",orderId);
        leaveMessageBiz.saveOrderTalk(map,lifecycle,o);
    }

    /**
     * Posts a comment under a message. speakId is sent as talkId, and the outcome is signalled
     * through showRefreshing with true or false.
     */
    public void sendComment(String content,long speakId){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {
                if(isViewAttached()){
                    getView().showRefreshing(true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().showRefreshing(false);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("disContent",content);
        map.put("talkId",speakId);
        leaveMessageBiz.saveTalkDiscuss(map,lifecycle,o);
    }

    /**
     * Deletes a message identified by an order id and a talk id. projectId is sent as orderId and
     * speakId as talkId.
     */
    public void deleteLeave(long projectId,long speakId){
        isViewAttached();
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",projectId);
        map.put("talkId",speakId);
        leaveMessageBiz.deleteOrderTalk(map,lifecycle,o);
    }

    /**
     * Deletes a comment. projectId is sent as orderId, and discussId is sent under its own name.
     */
    public void deleteComment(long projectId,long discussId){
        isViewAttached();
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(int error, String msg) {

            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",projectId);
        map.put("discussId",discussId);
        leaveMessageBiz.deleteTalkDiscuss(map,lifecycle,o);
    }
}
