/*
 * Loads and searches the home project list. searchProjects cancels any earlier request under the
 * same tag, builds a filter map that leaves out empty values, and passes it to
 * ProjectBiz.getHomeOrderList. The parsed ProjectBean list goes to IProjectView together with the
 * response's paging data. On error the refresh is stopped and the code and message are sent to the
 * view.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.LeaveMessageBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectPresenter extends BasePresenter<IProjectView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private LeaveMessageBiz leaveMessageBiz;

    public ProjectPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.projectBiz = new ProjectBiz();
        this.leaveMessageBiz = new LeaveMessageBiz();
    }

    /**
     * page and size are always sent. Each string filter is sent only when StringUtils.isEmpty is
     * false for it, and the tag is passed on so this request can be cancelled by a later call.
     */
    public void searchProjects(String industryCode, String orderStatus, String orderRegion, String searchStr, int page, int size,
                               String sort, long minBudgetAmounts, long maxBudgetAmounts, String tag) {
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
                // A null view means the screen has gone away, so a late response is dropped.
                if (getView() != null) {
                    getView().showList(projectBeens, getPageable());
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().finishRefresh();
                    getView().setNamedPair("", errorCode, errorMessage);
                }
            }
        };
        Map<String, Object> map = new HashMap<>();
        // industryCode is also left out when it equals "10", so that value produces the same
        // request as having no industry filter at all.
        if (!StringUtils.isEmpty(industryCode) && !StringUtils.equals("10", industryCode))
            map.put("industryCode", industryCode);
        if (!StringUtils.isEmpty(orderStatus))
            map.put("orderStatus", orderStatus);
        if (!StringUtils.isEmpty(orderRegion))
            map.put("orderRegion", orderRegion);
        if (!StringUtils.isEmpty(searchStr))
            map.put("searchStr", searchStr);
        map.put("page", page);
        map.put("size", size);
        if (!StringUtils.isEmpty(sort))
            map.put("sort", sort);

        //筛选预算
        if (minBudgetAmounts != -1 || maxBudgetAmounts != -1) {
            map.put("minBudgetAmounts", minBudgetAmounts);
            map.put("maxBudgetAmounts", maxBudgetAmounts);
        }
        projectBiz.getHomeOrderList(map, lifecycleProvider, callback, tag);
    }

}
