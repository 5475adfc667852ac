/*
 * Backs the invitation and application record screen. loadInvitationRecords pages through records
 * from ChatGroupBiz.getUserApplyAndInviteRecord, and updateInvitationStatus sets the status of one
 * record through approveSolveZoneMember. The update shows a busy flag on the view. On success it
 * writes the new status, reason and approval time into the caller's InviteRecordBean before
 * handing the bean back, so the caller's reference reflects the change without a reload. Every
 * view call is guarded by isViewAttached.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.http.RStringCallback;
import com.calrevia.orangecds.consultant.model.InviteRecordBean;
import com.calrevia.orangecds.consultant.presenter.iface.IInvitationRecordView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class InvitationRecordPresenter extends BasePresenter<IInvitationRecordView> {

    private ChatGroupBiz chatGroupBiz;
    private LifecycleProvider lifecycleProvider;

    public InvitationRecordPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * userType is sent under the groupType key. configId goes both into the static
     * HttpClientConfig and to the biz call.
     */
    public void loadInvitationRecords(int pageNum, int pageSize, int userType, String configId) {
        HttpClientConfig.setConfigId(configId);

        RHttpCallback<List<InviteRecordBean>> httpCallback = new RHttpCallback<List<InviteRecordBean>>() {
            @Override
            public List<InviteRecordBean> parseData(JsonElement jsonElement) {
                return parseInvitationRecords(jsonElement);
            }

            protected List<InviteRecordBean> parseInvitationRecords(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken
                        <ArrayList<InviteRecordBean>>() {});
            }

            @Override
            public void onSuccess(List<InviteRecordBean> inviteRecordBeans) {
                showInvitationRecords(inviteRecordBeans);
            }

            protected void showInvitationRecords(List<InviteRecordBean> inviteRecordBeans) {

                if (isViewAttached()) {
                    getView().showList(inviteRecordBeans, getPageable());
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {

                if (isViewAttached()) {
                    getView().finishRefresh();
                    getView().setNamedPair("", resultCode, errMsg);
                }

            }

            @Override
            public void onFinish() {

            }
        };

        HashMap<String,Object> searchParams = new HashMap<>();
        searchParams.put("page", pageNum);
        searchParams.put("size", pageSize);
        searchParams.put("groupType", userType);

        chatGroupBiz.getUserApplyAndInviteRecord(searchParams, lifecycleProvider, httpCallback,
                configId);

    }

    /**
     * groupId is sent as id. invitationRecord is updated in place on success and then passed to
     * showInviteRecord, so the caller's own reference shows the new state.
     */
    public void updateInvitationStatus(int groupId, String invitationStatus, String applyReason,
                                       InviteRecordBean invitationRecord) {

        if (isViewAttached()) {
            getView().setNamedFlag("操作中,请稍等。。。", true);
        }
        RStringCallback stringCallback = new RStringCallback() {
            @Override
            public Object parseData(String result) {
                return parseUpdate(result);
            }


            // Always returns null, so onSuccess casts null to String and handleUpdateSuccess never
            // reads the value.
            protected String parseUpdate(String result) {
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                handleUpdateSuccess((String) result);
            }

            protected void handleUpdateSuccess(String result) {

                // The record is changed only while the view is attached. If the view has detached,
                // the bean keeps its old status, content and time even though onSuccess ran.
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    invitationRecord.setStatus(invitationStatus);
                    // applyReason is stored on the bean even when it is empty, although the
                    // request leaves approveContent out in that case.
                    invitationRecord.setApproveContent(applyReason);
                    // The approval time is the device clock at the moment success arrives, not a
                    // value from the response.
                    invitationRecord.setApproveTime(new Date(System.currentTimeMillis()));
                    getView().showInviteRecord(true, invitationRecord);
                }

            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    // On failure showInviteRecord receives false with a null record, so a false
                    // flag always comes with a null bean.
                    getView().showInviteRecord(false, null);
                    getView().setNamedPair("", resultCode, errMsg);
                }

            }

            @Override
            public void onFinish() {

            }
        };
        HashMap<String,Object> searchParams = new HashMap<>();
        searchParams.put("id", groupId);
        searchParams.put("status", invitationStatus);

        if (!StringUtils.isEmpty(applyReason)) {
            searchParams.put("approveContent", applyReason);
        }

        chatGroupBiz.approveSolveZoneMember(searchParams, lifecycleProvider, stringCallback);
    }
}
