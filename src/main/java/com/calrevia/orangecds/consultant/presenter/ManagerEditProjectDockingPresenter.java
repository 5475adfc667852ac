/*
 * Builds request parameters for one order's docking record and sends them through ProjectBiz and
 * OrderBiz, passing each asynchronous result back to the attached view. Each public method creates
 * its own RHttpCallback: convert turns the JSON payload into a model, or into null when only the
 * outcome matters, and onSuccess and onError forward to IManagerEditProjectView only while a view
 * is attached. The only state the calls share is the two biz objects and the LifecycleProvider,
 * which is handed to every biz call.
 */
package com.calrevia.orangecds.consultant.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.model.MyOrderDockingBean;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerEditProjectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerEditProjectDockingPresenter extends BasePresenter<IManagerEditProjectView> {
    private ProjectBiz projectBiz;
    private OrderBiz orderBiz;

    /**
     * Stored once in the constructor and passed unchanged to every biz request made by this
     * presenter.
     */
    private LifecycleProvider lifecycleProvider;

    public ManagerEditProjectDockingPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.projectBiz = new ProjectBiz();
        this.orderBiz = new OrderBiz();
    }

    /**
     * The value -1 for contactPay, goodsSum or saleSum leaves that key out of the request, while
     * orderId and contactCustomer are always sent; for example contactPay=-1, goodsSum=3,
     * saleSum=-1 produces {orderId, contactCustomer, categoryCode=2001, goodsSum=3}.
     */
    public void updateOrderDocking(long orderId,
                                   int contactCustomer,
                                   long contactPay, int goodsSum, int saleSum) {
        RHttpCallback<String> callback = new RHttpCallback<String>() {

            // The update response body is not read, so onSuccess always receives null here.
            @Override public String convert(JsonElement pile) {
                return null;
            }

            // Success carries no data, so the view only receives true.
            @Override public void onSuccess(String entity) {
                if (isViewAttached()) {
                    getView().showEditProjectLoading(true);
                }
            }

            // Errors reach the view as an empty first argument followed by the server code and
            // message; a detached view drops them.
            @Override public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().setNamedPair("", code, pile);
                }
            }

            // Cancellation is ignored and the view is not told.
            @Override public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", orderId);
        map.put("contactCustomer", contactCustomer);
        // Always sent as 2001, whatever the caller passes.
        map.put("categoryCode", 2001);
        if (contactPay != -1) {
            map.put("contactPay", contactPay);
        }
        if (saleSum != -1) {
            map.put("saleSum", saleSum);
        }
        if (goodsSum != -1) {
            map.put("goodsSum", goodsSum);
        }
        projectBiz.setUnderLineDocking(map, lifecycleProvider, callback);
    }


    /**
     * categoryCode is sent only when it is greater than 1, so 0 or 1 leaves the key out and only
     * categoryItemId goes to getCdsPayOrderSalesNum.
     */
    public void loadDockingDetail(long categoryCode, long categoryItemId) {
        RHttpCallback callback = new RHttpCallback<MyOrderDockingBean>() {

            @Override
            public MyOrderDockingBean convert(JsonElement pile) {

                // The detail payload is parsed into a single MyOrderDockingBean, which onSuccess
                // then hands to showProjectDetail.
                return CommandFactory.parseObjectFromElement(pile, MyOrderDockingBean.class);
            }

            @Override
            public void onSuccess(MyOrderDockingBean entity) {
                if (isViewAttached()) {
                    getView().showProjectDetail(true, entity);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (categoryCode > 1) {
            map.put("categoryCode", categoryCode);
        }
        map.put("categoryItemId", categoryItemId);
        orderBiz.getCdsPayOrderSalesNum(map, lifecycleProvider, callback);
    }

    /**
     * 获取总的对接记录
     */
    public void loadProjectOrders(long categoryCode,
                                  long categoryItemId,
                                  String payStatus,
                                  int page,
                                  int size,
                                  String sort,
                                  String tag) {
        // The tag is set globally before the request and also passed to the biz call, so both see
        // the same value.
        HttpClientConfig.setTag(tag);
        RHttpCallback<List<MyOrderBean>> callback = new RHttpCallback<List<MyOrderBean>>() {

            @Override
            public List<MyOrderBean> convert(JsonElement pile) {

                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MyOrderBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyOrderBean> entity) {
                if (isViewAttached()) {
                    // The parsed page is paired with getPageable() from the callback, so the view
                    // gets the items together with their paging data.
                    getView().showList(entity, getPageable());
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // On failure the view's refresh is finished here, before the error is shown.
                    getView().finishRefresh();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("categoryCode", categoryCode);
        map.put("categoryItemId", categoryItemId);
        // A null or empty payStatus leaves the key out of the request.
        if (!TextUtils.isEmpty(payStatus) && !TextUtils.equals("", payStatus)) {
            map.put("payStatus", payStatus);
        }
        map.put("page", page);
        map.put("size", size);
        // sort is put as given, even when it is null.
        map.put("sort", sort);
        orderBiz.getCdsPayOrdersMessage(map, lifecycleProvider, callback, tag);
    }


}
