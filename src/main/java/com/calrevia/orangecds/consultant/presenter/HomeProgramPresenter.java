/*
 * Loads the paged program list for the home screen. loadPrograms sets the static HttpClientConfig
 * id and builds search parameters from the paging values, the recommendation flag, an optional
 * keyword and an optional industry code. It then asks ProgramBiz.getHomeSchemeList for that page.
 * Its callback parses a ProgramBean list and passes it, with getPageable(), to
 * IHomeProgramView.showList.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeProgramView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeProgramPresenter extends BasePresenter<IHomeProgramView> {

    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;

    public HomeProgramPresenter(LifecycleProvider lifecycleProvider) {

        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();


    }


    public void loadPrograms(int pageNum, int pageSize, int isRecommend,
                             String searchWord, String code, String mHttpConfigId) {

        HttpClientConfig.setConfigId(mHttpConfigId);


        RHttpCallback<List<ProgramBean>> httpCallback = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> parseData(JsonElement jsonElement) {
                return parsePrograms(jsonElement);
            }


            protected List<ProgramBean> parsePrograms(JsonElement jsonElement) {

                return CommandFactory.parseListFromElement(jsonElement,
                        new TypeToken<ArrayList<ProgramBean>>() {});
            }


            @Override
            public void onSuccess(List<ProgramBean> programBeans) {
                showPrograms(programBeans);
            }

            protected void showPrograms(List<ProgramBean> programBeans) {
                // With no view, the page is dropped rather than calling showList on null.
                if (null != getView()) {
                    getView().showList(programBeans, getPageable());
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {

                if (null != getView()) {
                    // Ends the view's refresh before showing the error; the success path calls
                    // only showList.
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
        // tagType is fixed at 2, and isRecommend is always sent whatever its value.
        searchParams.put("tagType", 2);
        searchParams.put("isRecommend", isRecommend);
        // An empty keyword leaves searchStr out of the map entirely.
        if (!StringUtils.isEmpty(searchWord)) {
            searchParams.put("searchStr", searchWord);
        }

        // industry code "10" is not sent as a filter
        if (!StringUtils.isEmpty(code) && !StringUtils.equals("10", code)) {

            // For example, code "12" is sent as industryCode "12", while an empty code or "10"
            // leaves the key absent.
            searchParams.put("industryCode", code);
        }


        programBiz.getHomeSchemeList(searchParams, lifecycleProvider, httpCallback, mHttpConfigId);

    }
}
