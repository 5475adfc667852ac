/*
 * Shows the user's paged order list and handles deleting or cancelling single orders for an
 * IMyOrderVIew. Each public method builds an anonymous RHttpCallback and a HashMap of request
 * parameters, then passes both to the one OrderBiz created in the constructor, together with the
 * shared LifecycleProvider. A reply goes through parseData, which turns the JsonElement into a
 * typed value, and then through response, which forwards it to the view. onError sends the code
 * and message to setNamedPair. Every view call in these callbacks first checks isViewAttached, so
 * a reply that arrives after the view detaches is dropped.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.presenter.iface.IMyOrderVIew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOrderListPresenter extends BasePresenter<IMyOrderVIew> {

    /**
     * Passed unchanged into every OrderBiz call in this class, along with the callback.
     */
    private LifecycleProvider lifecycleProvider;
    private OrderBiz orderBiz;

    public MyOrderListPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        orderBiz = new OrderBiz();
    }

    /**
     * Loads one page of orders. priceType is sent under the key orderStatus, and page and size are
     * passed through unchanged. tag goes first to HttpClientConfig.cancel and then along with the request.
     */
    public void loadOrders(int priceType, int page, int size, String tag){
        // isViewAttached() tells whether a view is attached, getView() returns that view
        isViewAttached();
        HttpClientConfig.cancel(tag);
        // parseData runs first and its list is then given to response. onComplete is empty, so on
        // failure the only cleanup is the finishRefresh call in onError.
        RHttpCallback<List<MyOrderBean>> callback = new RHttpCallback<List<MyOrderBean>>() {

            @Override
            public List<MyOrderBean> parseData(JsonElement result) {
                return parseOrders(result);
            }

            @Override
            public void response(List<MyOrderBean> data) {
                handleOrders(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(MyOrderListPresenter.this.isViewAttached()){
                    // The refresh state is ended before the error is shown, because no list will
                    // arrive to end it.
                    MyOrderListPresenter.this.getView().finishRefresh();
                    MyOrderListPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {

            }

            private List<MyOrderBean> parseOrders(JsonElement result){
                // The anonymous TypeToken subclass keeps the element type ArrayList<MyOrderBean>
                // at runtime. Gson needs that type to build each list item as a MyOrderBean
                // instead of a generic map.
                return CommandFactory.parseListFromElement(result,new TypeToken<ArrayList<MyOrderBean>>(){});
            }

            private void handleOrders(List<MyOrderBean> beans){
                if(MyOrderListPresenter.this.isViewAttached()){
                    // The parsed list is passed on as it is, so a null or empty page still reaches
                    // showList, along with getPageable().
                    MyOrderListPresenter.this.getView().showList(beans,getPageable());
                }
            }


        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderStatus",priceType);
        params.put("page",page);
        params.put("size",size);
        // This is the only call in the class that also passes the tag. That links the request to
        // the cancel made at the top of the method.
        orderBiz.getMyOrderList(params,lifecycleProvider,callback,tag);
    }

    public void deleteOrder(final String orderNo){
        // Success is reported with the orderNo captured from the argument, not with reply data:
        // handleConfirm ignores its parameter, and parseText yields null.
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
                handleConfirm(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(MyOrderListPresenter.this.isViewAttached()){
                    MyOrderListPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {

            }

            private String parseText(JsonElement result){
                return null;
            }

            private void handleConfirm(String data){
                if(MyOrderListPresenter.this.isViewAttached()){
                    // Success is reported through showOrderStatus(true, orderNo); a failure only
                    // produces the setNamedPair message.
                    MyOrderListPresenter.this.getView().showOrderStatus(true,orderNo);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        orderBiz.deleteMyOrder(params,lifecycleProvider,callback);
    }

    /**
     * 取消订单
     */
    public void cancelOrder(final String orderNo){
        // Works like deleteOrder, but it calls cancelMyOrder and reports success through
        // onOrderActionResult(true, orderNo) instead of showOrderStatus.
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
                handleCancel(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(MyOrderListPresenter.this.isViewAttached()){
                    MyOrderListPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {

            }

            private String parseText(JsonElement result){
                return null;
            }

            private void handleCancel(String data){
                if(MyOrderListPresenter.this.isViewAttached()){
                    MyOrderListPresenter.this.getView().onOrderActionResult(true,orderNo);
                }
            }


        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        // Only orderNo is sent, with no tag, just as in deleteOrder.
        orderBiz.cancelMyOrder(params,lifecycleProvider,callback);
    }


}
