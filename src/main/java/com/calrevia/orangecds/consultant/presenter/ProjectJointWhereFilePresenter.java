/*
 * Handles the proof-file screen. loadWhereFiles fetches the user's proof file list through UserBiz
 * and shows it. queryWhereFiles sends a date range, the order id, design details and an email to
 * ProjectBiz.savePageJumpRateRecord. Both methods build an RHttpCallback and a parameter map and
 * pass them, with the lifecycle provider, to a biz object.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectJointWhereFileView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectJointWhereFilePresenter extends BasePresenter<IProjectJointWhereFileView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;
    private ProjectBiz projectBiz;

    public ProjectJointWhereFilePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.userBiz = new UserBiz();
        this.projectBiz = new ProjectBiz();
    }

    /**
     * All six arguments are put into the map as given. The two Date objects are stored as Date, so
     * their format on the wire is decided by the HTTP layer that serializes the map.
     */
    public void queryWhereFiles(Date startTime, Date endTime, long orderId, String design, String designType, String email) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseResult(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleResult((String) result);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onCancel() {

            }

            public void handleResult(String jsonObject) {

            }

            public String parseResult(JsonElement jsonElement) {
                return "";
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("orderId", orderId);
        map.put("design", design);
        map.put("designType", designType);
        map.put("email", email);
        projectBiz.savePageJumpRateRecord(map, lifecycleProvider, callback);
    }

    /**
     * Fetches the proof file list; the request is sent with no parameters.
     */
    public void loadWhereFiles() {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseFiles(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleFiles((List<FileInfoBean>) result);
            }

            @Override
            public void onCancel() {

            }

            public List<FileInfoBean> parseFiles(JsonElement jsonElement) {
                List<FileInfoBean> list = CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<FileInfoBean>>() {
                });
                return list;
            }

            public void handleFiles(List<FileInfoBean> fileList) {
                // A null list from the parser is replaced with an empty one, so on success the
                // view always gets a non-null list together with true.
                if (fileList == null) {
                    fileList = new ArrayList<>();
                }
                getView().showFiles(true, fileList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the view gets false and a null list, so showFiles must check the flag
                // before reading the list.
                getView().showFiles(false, null);
                getView().setNamedPair("", errorCode, errorMessage);
            }
        };
        Map<String, Object> map = new HashMap<>();
        userBiz.getProveFileList(map, lifecycleProvider, callback);
    }
}
