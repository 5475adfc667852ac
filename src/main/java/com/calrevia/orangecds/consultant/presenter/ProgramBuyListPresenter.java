/*
 * Loads pages of purchase records for a scheme into an IProgramBuyListView. loadBuyList cancels
 * the earlier request under the caller's tag, then sends baseId, libraryId, page and size through
 * ProgramBiz. Its callback parses the reply as a list and passes it to showList. On failure only
 * finishRefresh is called and no message is shown. The view is called without an isViewAttached
 * check, so it must still be attached when the reply arrives.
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
import com.calrevia.orangecds.consultant.model.ProgramBuyItemBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramBuyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 购买记录
 */

public class ProgramBuyListPresenter extends BasePresenter<IProgramBuyListView> {

    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;

    public ProgramBuyListPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
    }

    /**
     * Loads one page of purchase records for the scheme given by baseId and libId, with libId sent
     * as libraryId. tag goes first to HttpClientConfig.cancel and then with the request.
     */
    public void loadBuyList(long baseId, long libId,int page, int size, String tag){
        HttpClientConfig.cancel(tag);
        RHttpCallback<List<ProgramBuyItemBean>> callback = new RHttpCallback<List<ProgramBuyItemBean>>() {

            @Override
            public List<ProgramBuyItemBean> parseData(JsonElement result) {
                return parseItems(result);
            }

            @Override
            public void response(List<ProgramBuyItemBean> data) {
                handleItems(data);
            }

            @Override
            public void onError(int code, String msg) {
                // getView() returns the attached view
                ProgramBuyListPresenter.this.getView().finishRefresh();
            }

            @Override
            public void onComplete() {

            }

            private List<ProgramBuyItemBean> parseItems(JsonElement result){
                // The TypeToken subclass passes the list element type to Gson, so each item is
                // built as a ProgramBuyItemBean.
                return CommandFactory.parseListFromElement(result,new TypeToken<ArrayList<ProgramBuyItemBean>>(){});
            }

            private void handleItems(List<ProgramBuyItemBean> beans){
                // The parsed list is passed on as it is, so a null or empty page reaches showList
                // unchanged, together with getPageable().
                ProgramBuyListPresenter.this.getView().showList(beans,getPageable());
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("baseId",baseId);
        params.put("libraryId",libId);
        params.put("page",page);
        params.put("size",size);
        // Passing tag here links this request to the HttpClientConfig.cancel call at the top of
        // the method.
        programBiz.getSchemePayRecordList(params,lifecycleProvider,callback,tag);
    }

}
