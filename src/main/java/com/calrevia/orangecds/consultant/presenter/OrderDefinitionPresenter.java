/*
 * Loads the definition document of one order for an IOrderDefinitionView. loadDefinition sends
 * orderId through the ProjectBiz created in the constructor. Its RHttpCallback turns the reply
 * into a DefinitionBookBean and passes it to showDefinitionBook, or reports a failure through
 * setNamedPair. Both view calls are skipped when no view is attached.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.DefinitionBookBean;
import com.calrevia.orangecds.consultant.presenter.iface.IOrderDefinitionView;

import java.util.HashMap;

/**
 * 项目编号授权书
 */

public class OrderDefinitionPresenter extends BasePresenter<IOrderDefinitionView> {

    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;

    public OrderDefinitionPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
    }

    /**
     * orderId is sent as a long under the key orderId. It is not checked here, so a zero or
     * negative id reaches the server as given.
     */
    public void loadDefinition(long orderId){
        RHttpCallback<DefinitionBookBean> callback = new RHttpCallback<DefinitionBookBean>() {

            @Override
            public DefinitionBookBean parseData(JsonElement result) {
                return parseDefinition(result);
            }

            @Override
            public void response(DefinitionBookBean data) {
                handleDefinition(data);
            }

            @Override
            public void onError(int code, String msg) {
                // isViewAttached() tells whether a view is attached, getView() returns that view
                if(OrderDefinitionPresenter.this.isViewAttached()){
                    OrderDefinitionPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {

            }

            private DefinitionBookBean parseDefinition(JsonElement result){
                // parseObjectFromElement maps the JSON onto a DefinitionBookBean.
                return CommandFactory.parseObjectFromElement(result,DefinitionBookBean.class);
            }

            private void handleDefinition(DefinitionBookBean bean){
                if(OrderDefinitionPresenter.this.isViewAttached()){
                    // Whatever parseDefinition yields, including null, is passed on with the flag
                    // true. Only onError produces a failure, and that goes through setNamedPair,
                    // not showDefinitionBook.
                    OrderDefinitionPresenter.this.getView().showDefinitionBook(true,bean);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        projectBiz.getOrderDefinition(params,lifecycleProvider,callback);
    }


}
