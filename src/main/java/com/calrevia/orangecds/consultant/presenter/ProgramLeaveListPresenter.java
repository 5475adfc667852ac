/*
 * Fetches one page of leave items for a scheme and library and hands it to the attached view.
 * loadLeaves builds a callback whose parseData turns the JSON element into a list of
 * ProgramLeaveItemBean, then sends the parameters through ProgramBiz. On success the list goes to
 * showList with the paging info. On failure the view's refresh is ended and the error code and
 * message are forwarded.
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
import com.calrevia.orangecds.consultant.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramLeaveListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProgramLeaveListPresenter extends BasePresenter<IProgramLeaveListView> {

    private ProgramBiz  programBiz;
    private LifecycleProvider lifecycle;

    public ProgramLeaveListPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        programBiz = new ProgramBiz();
    }

    /**
     * The tag is set on HttpClientConfig before the request and is also passed to
     * getSchemeDiscussList, so both carry the same value for this call.
     */
    public void loadLeaves(long schemeId,long libraryId,int page,int size,String tag){
        HttpClientConfig.setTag(tag);
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseLeaves(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                // This cast relies on the ArrayList<ProgramLeaveItemBean> type token in
                // parseLeaves; changing the token's element type without changing this cast leads
                // to a ClassCastException when the view reads the elements.
                showLeaves((List<ProgramLeaveItemBean>) data);
            }

            private List<ProgramLeaveItemBean> parseLeaves(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement,new TypeToken<ArrayList<ProgramLeaveItemBean>>(){});
            }

            private void showLeaves(List<ProgramLeaveItemBean> data) {
                if(isViewAttached()){
                    getView().showList(data,getPageable());
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    // finishRefresh runs before the error is forwarded, so the view leaves its
                    // refreshing state even when no list arrives.
                    getView().finishRefresh();
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // The request key is baseId, not schemeId, although the value comes from the schemeId
        // argument.
        map.put("baseId",schemeId);
        map.put("libraryId",libraryId);
        map.put("page",page);
        map.put("size",size);
        programBiz.getSchemeDiscussList(map,lifecycle,o,tag);
    }

}
