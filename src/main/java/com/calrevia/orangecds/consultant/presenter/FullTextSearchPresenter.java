/*
 * Runs paged full-text searches over two kinds of results: searchProjects goes through
 * ProjectBiz.getHomeOrderList and searchPrograms through ProgramBiz.getHomeSchemeList. Each first
 * sets the static HttpClientConfig id, builds a map with page, size and an optional search string,
 * and passes a callback that parses the response into a bean list. On success the list,
 * getPageable() and the caller's resultType all go to IFullTextSearchView.showSearchResult, so
 * resultType is what lets the view tell the two kinds apart. On failure the view is switched to
 * its empty state before the error is shown.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.iface.IFullTextSearchView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullTextSearchPresenter extends BasePresenter<IFullTextSearchView> {

    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private ProgramBiz programBiz;


    public FullTextSearchPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        programBiz = new ProgramBiz();
    }

    /**
     * resultType is final so the anonymous callback can capture it and hand it back unchanged.
     * mHttpConfigId is used both for the static config and as an argument to the biz call.
     */
    public void searchProjects(String searchStr, int page, int size, final int resultType, String mHttpConfigId) {

        HttpClientConfig.setConfigId(mHttpConfigId);

        RHttpCallback<List<ProjectBean>> proCallBack = new RHttpCallback<List<ProjectBean>>() {
            @Override
            public List<ProjectBean> parseData(JsonElement jsonElement) {

                return parseProjects(jsonElement);
            }

            protected  List<ProjectBean> parseProjects(JsonElement jsonElement) {
                // The anonymous TypeToken subclass carries the generic element type
                // ArrayList<ProjectBean>, which a plain class literal could not express.
                return CommandFactory.parseListFromElement(jsonElement,
                        new TypeToken<ArrayList<ProjectBean>>() {
                        });
            }

            @Override
            public void onSuccess(List<ProjectBean> projectBeans) {

                showProjects(projectBeans);
            }

            protected void showProjects(List<ProjectBean> projectBeans) {

                getView().showSearchResult(projectBeans, getPageable(), resultType);
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {

                // showNoResult runs before setNamedPair, so the view is already in its empty state
                // when the error arrives.
                getView().showNoResult();
                getView().setNamedPair("", resultCode, errMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        HashMap<String, Object> searchParams = new HashMap<>();
        // Only a null searchStr is left out; an empty string is still sent here. searchPrograms,
        // by contrast, also drops empty keywords, so searchStr "" is sent by this method but not
        // by that one.
        if (null != searchStr) {
            searchParams.put("searchStr", searchStr);
        }
        searchParams.put("page", page);
        searchParams.put("size", size);

        projectBiz.getHomeOrderList(searchParams, lifecycleProvider, proCallBack, mHttpConfigId);

    }

    public void searchPrograms(String keywords, int pageCount, int pageSize,
                               final int resultType, String mHttpConfigId) {

        HttpClientConfig.setConfigId(mHttpConfigId);

        RHttpCallback<List<ProgramBean>> programCallBack = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> parseData(JsonElement jsonElement) {
                return parsePrograms(jsonElement);
            }

            protected List<ProgramBean> parsePrograms(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement,
                        new TypeToken<ArrayList<ProgramBean>>() {
                        });
            }

            @Override
            public void onSuccess(List<ProgramBean> programBeans) {
                showPrograms(programBeans);
            }


            protected void showPrograms(List<ProgramBean> programBeans) {
                getView().showSearchResult(programBeans, getPageable(), resultType);
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                getView().showNoResult();
                getView().setNamedPair("", resultCode, errMsg);
            }

            @Override
            public void onFinish() {

            }
        };

        HashMap<String, Object> searchParams = new HashMap<>();

        searchParams.put("page", pageCount);
        searchParams.put("size", pageSize);
        if (!StringUtils.isEmpty(keywords)) {
            searchParams.put("searchStr", keywords);
        }
        // tagType is always 2 for program searches, the same value HomeProgramPresenter sends when
        // listing programs.
        searchParams.put("tagType", 2);

        programBiz.getHomeSchemeList(searchParams, lifecycleProvider, programCallBack, mHttpConfigId);

    }
}
