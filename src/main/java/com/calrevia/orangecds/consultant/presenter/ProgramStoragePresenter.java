/*
 * Requests goods price information for an order and reports the outcome to the view, together with
 * the list position and order number it was asked for. loadStorage assembles the request fields,
 * some of them optional, and sends them through OrderBiz.goodsPriceChange. Its callback parses the
 * reply into a GoodsInfoBean. Both outcomes call onStorageResult: with the bean and true on
 * success, or with null and false on failure, so the view can update the entry at that position
 * either way.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramStorageView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;

public class ProgramStoragePresenter extends BasePresenter<IProgramStorageView> {

    private OrderBiz orderBiz;
    private LifecycleProvider lifecycle;

    public ProgramStoragePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        orderBiz = new OrderBiz();
    }

    /**
     * position is final so the anonymous callback can read it. orderNo is captured the same way
     * and is echoed back unchanged in both outcomes.
     */
    public void loadStorage(String orderNo,String categoryCode,long orderId,final int position){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseGoods(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showGoods((GoodsInfoBean)data);
            }

            private GoodsInfoBean parseGoods(JsonElement jsonElement) {
                return (GoodsInfoBean) CommandFactory.parseObjectFromElement(jsonElement,GoodsInfoBean.class);
            }

            private void showGoods(GoodsInfoBean data) {
                getView().onStorageResult(data,true,position,orderNo);
            }

            @Override
            public void onError(int error, String msg) {
                // The failed result is reported first, and the error code and message are
                // forwarded after it.
                getView().onStorageResult(null,false,position,orderNo);
                getView().setNamedPair("",error,msg);
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // orderNo is added only when StringUtils.isEmpty returns false for it.
        if(!StringUtils.isEmpty(orderNo)){
            map.put("orderNo",orderNo);
        }
        // categoryCode is always put into the map, even when it is null or empty, unlike orderNo
        // and orderId.
        map.put("categoryCode",categoryCode);

        // A non-positive orderId leaves out both orderId and baseId. A positive one, for example
        // 42, sends the same value 42 under both keys.
        if(orderId>0){
            map.put("orderId",orderId);
        }

        if(orderId > 0){
            map.put("baseId",orderId);
        }
        orderBiz.goodsPriceChange(map,lifecycle,o);
    }

}
