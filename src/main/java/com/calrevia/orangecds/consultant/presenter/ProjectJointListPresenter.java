/*
 * Supplies the lists for the joint-project screens. It loads an order's application members,
 * searches the home order list and flips a member's hide flag. The two list methods first cancel
 * any earlier request registered under the given tag, then send the new request under that same
 * tag, so it can be cancelled the same way later. Every callback checks isViewAttached before
 * touching IProjectJointView, so responses that arrive after the view detaches are dropped.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectMembersBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectJointView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectJointListPresenter extends BasePresenter<IProjectJointView> {

    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    public ProjectJointListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.projectBiz = new ProjectBiz();
    }

    /**
     * Flips the hide flag on one member's application, identified by appId; the member is handed
     * back to the view on success.
     */
    public void toggleHideStatus(final long appId, final ProjectMembersBean member) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseNothing(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleToggle((String) result);
            }

            @Override
            public void onCancel() {
            }

            public String parseNothing(JsonElement jsonElement) {
                // Nothing is read from the response. Casting null to String succeeds, so onSuccess
                // passes null to handleToggle without error.
                return null;
            }

            public void handleToggle(String s) {
                if (isViewAttached()) {
                    // The same member object the caller passed in is returned; this method never
                    // changes its isNoHide field itself.
                    getView().showMembers(true, member);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().setNamedPair("", errorCode, errorMessage);
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("id", appId);
        // The new value is the opposite of the member's current one. A member at 1 is sent 2, and
        // a member at 2, or at any other value, is sent 1.
        map.put("isNoHide", member.getIsNoHide() == 1 ? 2 : 1);
        projectBiz.hideApplicationInfo(map, lifecycleProvider, callback);
    }

    /**
     * Loads one page of application members for orderId.
     */
    public void loadJointMembers(long orderId, int page, int size, String tag) {
        // Cancelling by tag first means that repeated calls with the same tag, such as a quick
        // pull-to-refresh, leave only the latest request running. The tag is also passed to
        // getApplicationList, so this request can in turn be cancelled.
        HttpClientConfig.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseMembers(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleMembers((List<ProjectMembersBean>) result);
            }

            @Override
            public void onCancel() {
            }

            public List<ProjectMembersBean> parseMembers(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<ProjectMembersBean>>() {
                });
            }

            public void handleMembers(List<ProjectMembersBean> list) {
                if (isViewAttached()) {
                    getView().showList(list, getPageable());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isViewAttached()) {
                    // On failure only the refresh indicator is stopped; no error text reaches the
                    // view.
                    getView().finishRefresh();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("page", page);
        map.put("size", size);
        projectBiz.getApplicationList(map, lifecycleProvider, callback, tag);
    }

    /**
     * Searches the home order list with optional filters, using the same cancel-by-tag pattern as
     * loadJointMembers.
     */
    public void searchJointProjects(String industryCode, String orderStatus, String orderRegion, String searchStr, int page, int size,
                                    String sort, String tag) {
        HttpClientConfig.cancel(tag);
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseProjects(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleProjects((List<ProjectBean>) result);
            }

            @Override
            public void onCancel() {
            }

            public List<ProjectBean> parseProjects(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<ProjectBean>>() {
                });
            }

            public void handleProjects(List<ProjectBean> projectBeens) {
                if (isViewAttached()) {
                    getView().showList(projectBeens, getPageable());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (isViewAttached()) {
                    getView().finishRefresh();
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // Each string filter is left out only when it is null, so an empty string is still sent.
        // page and size are always included.
        if (industryCode != null)
            map.put("industryCode", industryCode);
        if (orderStatus != null)
            map.put("orderStatus", orderStatus);
        if (orderRegion != null)
            map.put("orderRegion", orderRegion);
        if (searchStr != null)
            map.put("searchStr", searchStr);
        map.put("page", page);
        map.put("size", size);
        if (sort != null)
            map.put("sort", sort);
        projectBiz.getHomeOrderList(map, lifecycleProvider, callback, tag);
    }

}
