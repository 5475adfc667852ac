/*
 * Serves the screen shown after an order is published. It creates a payment order for that order
 * and loads a list of programs suggested for it, with both calls taking the order's id as orgId.
 * generateOrder shows a busy indicator first and clears it on error, on success and in onComplete.
 * loadProgramsOfOrder feeds a list view and stops the view's refresh when it fails.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReleaseResultPresenter extends BasePresenter<IReleaseResultView> {
    private LifecycleProvider lifecycleProvider;
    /**
     * Used by generateOrder to create the payment order.
     */
    private OrderBiz orderBiz;
    /**
     * Used by loadProgramsOfOrder to fetch the suggested program list.
     */
    private ProgramBiz programBiz;

    public ReleaseResultPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        programBiz = new ProgramBiz();
        orderBiz = new OrderBiz();
    }

    /**
     * 创建订单
     */
    public void generateOrder(long orgId) {
        // The indicator turns on before the request is sent; when no view is attached, the request
        // is still sent.
        if (isViewAttached()) {
            getView().setNamedFlag("生成订单中...", true);
        }
        // On success the response is parsed into a PayGoodsOrderBean and passed to
        // showReleaseOrder(true, entity) after the indicator is cleared.
        RHttpCallback httpCallback = new RHttpCallback<PayGoodsOrderBean>() {
            @Override
            public PayGoodsOrderBean parseData(JsonElement jsonElement) {
                return parseOrder(jsonElement);
            }

            @Override
            public void onSuccess(PayGoodsOrderBean entity) {
                handleOrder(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }

            PayGoodsOrderBean parseOrder(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, PayGoodsOrderBean.class);
            }

            void handleOrder(PayGoodsOrderBean entity) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().showReleaseOrder(true, entity);
                }
            }
        };
        // orderId carries orgId, and categoryCode is the fixed value 1001, boxed as an Integer.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orgId);
        map.put("categoryCode", 1001);
        orderBiz.createCdsPayOrder(map, lifecycleProvider, httpCallback);

    }

    /**
     * 读取发布完订单之后的提示方案列表
     */
    public void loadProgramsOfOrder(long orgId) {
        // On success the response is parsed into an ArrayList<ProgramBean> and shown with
        // getPageable(). On error the refresh is finished and the error code and message go to
        // setNamedPair.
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

        // Only orderId is sent; no page or size is given for this list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orgId);
        programBiz.getPublishOrderSuccessSchemeList(map, lifecycleProvider, httpCallback);
    }
}
