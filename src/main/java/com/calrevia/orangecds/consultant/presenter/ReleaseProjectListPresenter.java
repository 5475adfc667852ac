/*
 * Loads one page of the projects the user has published, for the tab given by status, and shows it
 * in a list view. Each call cancels whatever is registered under refTag before sending, then
 * passes the same tag to ProjectBiz with the new request. On success the view gets the list and
 * the callback's getPageable(). On error the view stops its refresh and receives the error code
 * and message.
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
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseProjectListPresenter extends BasePresenter<IReleaseProjectListView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    public ReleaseProjectListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }

    /**
     * 读取已发布过的项目列表
     */
    public void loadReleasedProjects(int status, int pageNum, int pageSize, String refTag) {
        // Cancelling by refTag first keeps an earlier load for the same list from delivering its
        // result after this newer one.
        HttpClientConfig.cancel(refTag);
        // The response becomes an ArrayList<MyProjectBean> through a TypeToken, and is shown with
        // the callback's getPageable() so the view can place it as the right page.
        RHttpCallback httpCallback = new RHttpCallback<List<MyProjectBean>>() {
            @Override
            public List<MyProjectBean> parseData(JsonElement jsonElement) {
                return parseList(jsonElement);
            }

            @Override
            public void onSuccess(List<MyProjectBean> entity) {
                handleList(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // finishRefresh comes first so the refresh indicator stops even though no list
                // arrives.
                if (isViewAttached()) {
                    getView().finishRefresh();
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
            }

            List<MyProjectBean> parseList(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<MyProjectBean>>() {
                });
            }

            void handleList(List<MyProjectBean> entity) {
                if (isViewAttached()) {
                    getView().showList(entity, getPageable());
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // status is sent as tabIndex. page and size take pageNum and pageSize unchanged.
        params.put("tabIndex", status);
        params.put("page", pageNum);
        params.put("size", pageSize);
        projectBiz.getMyPublishOrderList(params, lifecycleProvider, httpCallback,refTag);

    }
}
