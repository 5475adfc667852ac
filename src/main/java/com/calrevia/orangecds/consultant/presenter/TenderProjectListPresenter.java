/*
 * Loads one page of the projects the user has bid on, for the tab chosen by flag, and shows it in
 * a list view. The request carries tabIndex, page and size, and refTag goes to getMyBidOrderList.
 * Unlike the published-list presenters, this one does not cancel an earlier request under refTag
 * first. On success the view gets the list and getPageable(); on error it stops its refresh and
 * receives the error code and message.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.presenter.iface.ITenderProjectListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TenderProjectListPresenter extends BasePresenter<ITenderProjectListView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    public TenderProjectListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }

    /**
     * 读取已投标过的项目列表
     */
    public void loadTenderProjects(int flag, int pageNum, int pageSize, String refTag) {
        if (isViewAttached()) {
        }
        // The response is parsed through a TypeToken into an ArrayList<MyProjectBean>, and only
        // reaches showList while the view is attached.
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
                // Stopping the refresh before reporting the error keeps the list from staying in
                // its loading state.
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
        // flag is sent as tabIndex. pageNum and pageSize are passed through without checks.
        params.put("tabIndex", flag);
        params.put("page", pageNum);
        params.put("size", pageSize);
        projectBiz.getMyBidOrderList(params, lifecycleProvider, httpCallback,refTag);

    }
}
