/*
 * Shows the goods information for an order and reports whether a pay-status update was saved. Each
 * public method builds an anonymous RHttpCallback and fills a HashMap of request parameters. It
 * then passes both, with the stored LifecycleProvider, to one OrderBiz call. The callbacks touch
 * the view only while isViewAttached() is true, so a response that arrives after the view is gone
 * is dropped without effect.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectInfoStorageView;

import java.util.HashMap;

public class ProjectStoragePresenter extends BasePresenter<IProjectInfoStorageView> {
    /**
     * Passed unchanged into every OrderBiz request this presenter makes.
     */
    private LifecycleProvider lifecycleProvider;
    private OrderBiz orderBiz;

    public ProjectStoragePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        // Each presenter creates its own OrderBiz; no instance is shared between presenters.
        orderBiz = new OrderBiz();
    }

    /**
     * 根据订单获取物料信息
     */
    public void loadGoodsInfo(String orderNo, String brandName, long orgId, final int fromFlag) {
        // On success the response is parsed into a GoodsInfoBean and sent to showGoodsInfo. The
        // fromFlag and orderNo captured from this call go with it, so the view can tell which
        // order and entry point the result belongs to.
        RHttpCallback httpCallback = new RHttpCallback<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean parseData(JsonElement jsonElement) {
                return parseGoodsInfo(jsonElement);
            }

            @Override
            public void onSuccess(GoodsInfoBean entity) {
                handleGoodsInfo(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors reach the view only as a code and message through setNamedPair, with an
                // empty first argument.
                if (isViewAttached()) {
                    getView().setNamedPair("", errorCode, errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }

            GoodsInfoBean parseGoodsInfo(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, GoodsInfoBean.class);
            }

            void handleGoodsInfo(GoodsInfoBean entity) {
                if (isViewAttached()) {
                    getView().showGoodsInfo(entity, true,fromFlag,orderNo);
                }
            }
        };
        // A null orderNo is left out of the map. categoryCode is put even when brandName is null,
        // because HashMap accepts null values.
        HashMap<String, Object> params = new HashMap<>();
        if (orderNo != null) {
            params.put("orderNo", orderNo);
        }
        params.put("categoryCode", brandName);
        // When orgId is positive it is sent under both orderId and baseId. For example, orgId 42
        // gives {orderId: 42, baseId: 42}. A zero or negative orgId leaves out both keys.
        if (orgId > 0) {
            params.put("orderId", orgId);
        }
        if (orgId > 0) {
            params.put("baseId", orgId);
        }
        // The goods lookup is sent through goodsPriceChange, and its result comes back on
        // httpCallback.
        orderBiz.goodsPriceChange(params, lifecycleProvider, httpCallback);

    }

    /**
     * 按订单号提交，并回传保存结果
     */
    public void loadGoodsInfoByOrderNo(String outerOrderNo) {
        // The parsed bean is never read here. Success calls showSaveResult(true) and any error
        // calls showSaveResult(false), and no error message is passed to the view.
        RHttpCallback httpCallback = new RHttpCallback<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean parseData(JsonElement jsonElement) {
                return parseGoodsInfo(jsonElement);
            }

            @Override
            public void onSuccess(GoodsInfoBean entity) {
                handleGoodsInfo(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().showSaveResult(false);
                }
            }

            @Override
            public void onComplete() {

            }

            GoodsInfoBean parseGoodsInfo(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, GoodsInfoBean.class);
            }

            void handleGoodsInfo(GoodsInfoBean entity) {
                if (isViewAttached()) {
                    getView().showSaveResult(true);
                }
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // outerOrderNo is put as given, even when it is null.
        params.put("orderNo", outerOrderNo);
        orderBiz.updateOrderPayStatus(params, lifecycleProvider, httpCallback);

    }



}
