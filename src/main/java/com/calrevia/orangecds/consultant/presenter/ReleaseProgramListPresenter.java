/*
 * Loads one page of the programs the user has published, filtered by status, and hands the page to
 * a list view. Each call first cancels whatever is registered under refTag, then passes that same
 * tag to ProgramBiz together with the new request. On success the view gets the list and the
 * callback's getPageable(). On error the view stops its refresh and receives the error code and
 * message.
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
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProgramListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseProgramListPresenter extends BasePresenter<IReleaseProgramListView> {
    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;

    public ReleaseProgramListPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
    }

    /**
     * 读取
     */
    public void loadReleasedPrograms(int status, int pageNum, int pageSize, String refTag) {
        // Clears any request still registered under refTag before the new one starts. This stops
        // an older page load for the same list from answering after this one.
        HttpClientConfig.cancel(refTag);
        // The response is parsed through a TypeToken into an ArrayList<ProgramBean>. showList gets
        // that list together with the callback's getPageable() value.
        RHttpCallback httpCallback = new RHttpCallback<List<ProgramBean>>() {
            @Override
            public List<ProgramBean> parseData(JsonElement jsonElement) {
                return parseList(jsonElement);
            }

            @Override
            public void onSuccess(List<ProgramBean> entity) {
                handleList(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // finishRefresh runs before the error is shown, so a pending refresh animation
                // ends even when the load fails.
                if (isViewAttached()) {
                    getView().finishRefresh();
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
            }

            List<ProgramBean> parseList(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<ProgramBean>>() {
                });
            }

            void handleList(List<ProgramBean> entity) {
                if (isViewAttached()) {
                    getView().showList(entity, getPageable());
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // status is sent as schemeState. pageNum and pageSize are passed on unchecked, so their
        // numbering and limits are whatever the server expects.
        params.put("schemeState", status);
        params.put("page", pageNum);
        params.put("size", pageSize);
        programBiz.getMyPublishSchemeList(params, lifecycleProvider, httpCallback, refTag);

    }
}
