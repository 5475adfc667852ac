/*
 * Handles the payment steps of an IPayView through one OrderBiz. loadGoodsInfo fetches price
 * details for an order, payOrder updates an order's pay status, and queryPayStatus posts a pay
 * notification and reports the result. Each method builds a HashMap of parameters and an anonymous
 * callback. payOrder and loadGoodsInfo use an RHttpCallback over JSON, while queryPayStatus uses
 * an RStringCallback, whose parseData receives the raw reply string. The first two methods check
 * isViewAttached before each view call; queryPayStatus calls the view directly.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.http.RStringCallback;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IPayView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;

/**
 * 项目订单支付
 */

public class PayPresenter extends BasePresenter<IPayView> {

    private LifecycleProvider lifecycleProvider;
    private OrderBiz orderBiz;

    public PayPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        orderBiz = new OrderBiz();
    }

    /**
     * @param orderNo 订单号
     */
    public void payOrder(final String orderNo){

        // Success is reported with the captured orderNo through onRefundResult(true, orderNo).
        // handleRefund ignores its data, and parseText always yields an empty string.
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
                handleRefund(data);
            }

            @Override
            public void onError(int code, String msg) {
                // isViewAttached() tells whether a view is attached, getView() returns that view
                if(PayPresenter.this.isViewAttached()){
                    PayPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {

            }

            private String parseText(JsonElement result){
                return "";
            }

            private void handleRefund(String data){

                if(PayPresenter.this.isViewAttached()){
                    PayPresenter.this.getView().onRefundResult(true,orderNo);
                }
            }
        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        // Only orderNo is sent to updateOrderPayStatus.
        orderBiz.updateOrderPayStatus(params,lifecycleProvider,callback);
    }

    /**
     * orderNo, good and orderId make up the request. payType is never sent; it is only passed back
     * to onPayOrderCreated with the parsed GoodsInfoBean and orderNo.
     */
    public void loadGoodsInfo(final String orderNo, String good, long orderId, final int payType){

        RHttpCallback<GoodsInfoBean> callback = new RHttpCallback<GoodsInfoBean>() {

            @Override
            public GoodsInfoBean parseData(JsonElement result) {
                return parseGoodsInfo(result);
            }

            @Override
            public void response(GoodsInfoBean data) {
                handleGoodsInfo(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(PayPresenter.this.isViewAttached()){
                    PayPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {
                if(PayPresenter.this.isViewAttached()){
                    // Clears the view's loading flag once the call ends. onError sends only the
                    // message and leaves the flag to this method.
                    PayPresenter.this.getView().setNamedFlag("",false);
                }
            }

            private GoodsInfoBean parseGoodsInfo(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,GoodsInfoBean.class);
            }

            private void handleGoodsInfo(GoodsInfoBean bean){
                if(PayPresenter.this.isViewAttached()){
                    // The parsed bean is passed with true even when it is null.
                    PayPresenter.this.getView().onPayOrderCreated(true,bean,payType,orderNo);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        // The orderNo key is left out when StringUtils.isEmpty reports orderNo as empty.
        if(!StringUtils.isEmpty(orderNo)){
            params.put("orderNo",orderNo);
        }
        // categoryCode is always sent, whatever good holds.
        params.put("categoryCode",good);
        // A positive orderId is sent twice, once as orderId and once as baseId; for zero or a
        // negative id, neither key is present. For example, orderId 57 gives orderId=57 and
        // baseId=57.
        if(orderId > 0){
            params.put("orderId",orderId);
        }
        if(orderId > 0){
            params.put("baseId",orderId);
        }
        orderBiz.goodsPriceChange(params,lifecycleProvider,callback);
    }

    /**
     * paged selects how the result is reported. With -1, the status string goes to
     * onPayStatusResult; with any other value, only showPayLoading is toggled. payWay is always
     * sent.
     */
    public void queryPayStatus(int payStatus, String orderNo, int payWay, final int paged){
        RStringCallback callback = new RStringCallback<String>() {

            @Override
            public void response(String data) {
                handlePayStatus(data);
            }

            @Override
            public String parseData(String result) {
                return parseText(result);
            }

            @Override
            public void onError(int code, String msg) {
                if(paged == -1){
                    // In the -1 mode a failure is reported as (null, false); in the other mode the
                    // loading state is set to false. In both modes the error message then goes to
                    // setNamedPair.
                    PayPresenter.this.getView().onPayStatusResult(null,false);
                }else{
                    PayPresenter.this.getView().showPayLoading(false);
                }
                PayPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private String parseText(String result){
                // The raw reply string is kept as it is, so the view receives the server text
                // without any JSON parsing.
                return result;
            }

            private void handlePayStatus(String data){
                if(paged == -1){
                    // A non-empty reply counts as success and an empty one is passed on with
                    // false. For example, paged -1 with an empty reply gives
                    // onPayStatusResult(data, false).
                    if(!StringUtils.isEmpty(data)){
                        PayPresenter.this.getView().onPayStatusResult(data,true);
                    }else{
                        PayPresenter.this.getView().onPayStatusResult(data,false);
                    }
                }else{
                    PayPresenter.this.getView().showPayLoading(true);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderNo",orderNo);
        // A payStatus of 0 leaves the key out. For example, payStatus 2 adds payStatus=2 next to
        // orderNo and payWay.
        if(payStatus != 0){
            params.put("payStatus",payStatus);
        }
        params.put("payWay",payWay);
        orderBiz.savePayNotify(params,lifecycleProvider,callback);
    }


}
