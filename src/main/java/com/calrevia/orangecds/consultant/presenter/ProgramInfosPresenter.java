/*
 * Backs a scheme detail screen through an IProgramInfosView with five server calls: checking the
 * issuer's account, loading the scheme details, updating its cost, creating a purchase pay order
 * and posting a discussion entry. Scheme calls go through ProgramBiz and the pay order goes
 * through OrderBiz; both are built in the constructor and share the LifecycleProvider. Each method
 * pairs a HashMap of parameters with an RHttpCallback. In every method except loadProgramInfos,
 * which always calls showProgramInfos, the error path first reports a failed result to the view
 * and then sends the message through setNamedPair. No view call here checks isViewAttached.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.CheckOpenAccount;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramInfosView;

import java.util.HashMap;

/**
 * 项目规划详情信息
 */

public class ProgramInfosPresenter extends BasePresenter<IProgramInfosView> {

    private LifecycleProvider lifecycleProvider;
    private ProgramBiz programBiz;
    private OrderBiz orderBiz;

    public ProgramInfosPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
        orderBiz = new OrderBiz();
    }

    /**
     * 检查开户
     */
    public void checkOpenAccount(long libId,long baseId){

        // A non-null CheckOpenAccount is reported with true and a null one with false. An error
        // reports (false, null) before its message.
        RHttpCallback<CheckOpenAccount> callback = new RHttpCallback<CheckOpenAccount>() {

            @Override
            public CheckOpenAccount parseData(JsonElement result) {
                return parseAccount(result);
            }

            @Override
            public void response(CheckOpenAccount data) {
                handleAccount(data);
            }

            @Override
            public void onError(int code, String msg) {
                // getView() returns the attached view
                ProgramInfosPresenter.this.getView().showOpenAccountCheck(false,(CheckOpenAccount)null);
                ProgramInfosPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private CheckOpenAccount parseAccount(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,CheckOpenAccount.class);
            }

            private void handleAccount(CheckOpenAccount bean){
                if(bean != null){
                    ProgramInfosPresenter.this.getView().showOpenAccountCheck(true,bean);
                }else{
                    ProgramInfosPresenter.this.getView().showOpenAccountCheck(false,bean);
                }

            }


        };
        HashMap<String,Object> params = new HashMap<>();
        // libId is sent as libraryId and baseId as baseId, the same key pair that loadProgramInfos
        // and updateCost use.
        params.put("libraryId",libId);
        params.put("baseId",baseId);
        programBiz.checkIssuerOpenAccount(params,lifecycleProvider,callback);
    }


    /**
     * flag is never sent. It is passed back unchanged with every showProgramInfos call, on success
     * and on failure.
     */
    public void loadProgramInfos(long libId,long baseId,final int flag){
        RHttpCallback<ProgramInfosBean> callback = new RHttpCallback<ProgramInfosBean>() {

            @Override
            public ProgramInfosBean parseData(JsonElement result) {
                return parseInfos(result);
            }

            @Override
            public void response(ProgramInfosBean data) {
                handleProgramInfos(data);
            }

            @Override
            public void onError(int code, String msg) {
                ProgramInfosPresenter.this.getView().showProgramInfos(false,null,flag);
                ProgramInfosPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private ProgramInfosBean parseInfos(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,ProgramInfosBean.class);
            }

            private void handleProgramInfos(ProgramInfosBean bean){
                // A null parse result counts as a failure. For example, flag 2 with a null bean
                // gives showProgramInfos(false, null, 2).
                if(bean == null){
                    ProgramInfosPresenter.this.getView().showProgramInfos(false,bean,flag);
                }else{
                    ProgramInfosPresenter.this.getView().showProgramInfos(true,bean,flag);
                }

            }


        };

        HashMap<String,Object> params = new HashMap<>();
        params.put("libraryId",libId);
        params.put("baseId",baseId);
        programBiz.getSchemeDetailed(params,lifecycleProvider,callback);
    }

    /**
     * priceId is sent under the key cost. The outcome is reported only through showProgramLoading,
     * true on success and false on error, with no reply data.
     */
    public void updateCost(long priceId,long baseId,long libraryId){
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
                handleUpdate(data);
            }

            @Override
            public void onError(int code, String msg) {
                ProgramInfosPresenter.this.getView().showProgramLoading(false);
                ProgramInfosPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private String parseText(JsonElement result){
                return null;
            }

            private void handleUpdate(String text){
                // The reply is not read; calling this method means the update succeeded.
                ProgramInfosPresenter.this.getView().showProgramLoading(true);
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("cost",priceId);
        params.put("baseId",baseId);
        params.put("libraryId",libraryId);
        programBiz.updateSchemeCost(params,lifecycleProvider,callback);
    }

    /**
     * 购买方案支付订单
     */
    public void createPayOrder(final long payMoney,final long goodId,final long orderId){
        // On success the parsed PayGoodsOrderBean goes to showPayOrder with true, even when it is
        // null. A failure sends (false, null) and then the error message.
        RHttpCallback<PayGoodsOrderBean> callback = new RHttpCallback<PayGoodsOrderBean>() {

            @Override
            public PayGoodsOrderBean parseData(JsonElement result) {
                return parsePayOrder(result);
            }

            @Override
            public void response(PayGoodsOrderBean data) {
                handlePayOrder(data);
            }

            @Override
            public void onError(int code, String msg) {
                ProgramInfosPresenter.this.getView().showPayOrder(false,(PayGoodsOrderBean)null);
                ProgramInfosPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private PayGoodsOrderBean parsePayOrder(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,PayGoodsOrderBean.class);
            }

            private void handlePayOrder(PayGoodsOrderBean bean){
                ProgramInfosPresenter.this.getView().showPayOrder(true,bean);
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        // payMoney is sent as goodsPrice and goodId as goodsId. All three arguments are sent
        // unchecked, including zero values.
        params.put("goodsPrice",payMoney);
        params.put("goodsId",goodId);
        params.put("orderId",orderId);
        // categoryCode is fixed at 4001 here, while PayPresenter.loadGoodsInfo takes it from its
        // caller.
        params.put("categoryCode", 4001);
        orderBiz.createCdsPayOrder(params,lifecycleProvider,callback);
    }

    /**
     * Posts content as a discussion entry. entityId is sent as entryId and entityBaseId as
     * entryBaseId, and the view only receives onProgramActionResult with true or false.
     */
    public void submitEntry(String content,long entityId,long entityBaseId){

        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
                handleSubmit(data);
            }

            @Override
            public void onError(int code, String msg) {
                ProgramInfosPresenter.this.getView().onProgramActionResult(false);
                ProgramInfosPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {

            }

            private String parseText(JsonElement result){
                return null;
            }

            private void handleSubmit(String id){
               // Success is reported without the reply, because parseText yields null and
               // handleSubmit ignores its id.
               ProgramInfosPresenter.this.getView().onProgramActionResult(true);
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        params.put("content",content);
        params.put("entryId",entityId);
        params.put("entryBaseId",entityBaseId);
        programBiz.saveSchemeDiscuss(params,lifecycleProvider,callback);
    }


}
