/*
 * Ten POST methods share one builder chain: common headers, the params map encoded by
 * encodeMapParams as the body, the caller's lifecycle provider, and the outcome passed to
 * httpCallback. Their paths fall under four segments, orderManage, payOrder, order and cdsGoods,
 * so a method's segment must be kept when its endpoint name is edited. Two methods take loadingMsg
 * and pass it to tag() after post(). The class declares no fields, so the calls keep no state
 * between them.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IOrderURL;

import java.util.Map;

public class OrderBiz extends BaseBiz implements IOrderURL {
    /**
     * Uses the orderManage segment. params is encoded as given, and no check runs before the
     * request.
     */
    public void getPayOrderDetailed(Map<String,Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderManage/getPayOrderDetailed.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the payOrder segment. Any status value to send must already be in params, because this
     * method adds no keys.
     */
    public void updateOrderPayStatus(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/payOrder/updateOrderPayStatus.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the payOrder segment with no tag step. The count reaches the caller only through
     * httpCallback.
     */
    public void getCdsPayOrderSalesNum(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);

    }

    /**
     * Pay order messages. Takes loadingMsg, which goes to tag() before the base URL.
     */
    public void getCdsPayOrdersMessage(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/payOrder/getCdsPayOrdersMessage.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the orderManage segment. It differs from deleteMyOrder only in the endpoint name, so
     * the two must not be swapped.
     */
    public void cancelMyOrder(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderManage/cancelMyOrder.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the orderManage segment, with the same chain as cancelMyOrder apart from the endpoint
     * name.
     */
    public void deleteMyOrder(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderManage/deleteMyOrder.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the orderManage segment and passes loadingMsg to tag() as given, null included, like
     * getCdsPayOrdersMessage.
     */
    public void getMyOrderList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderManage/getMyOrderList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the payOrder segment. params is sent only as the encoded body.
     */
    public void savePayNotify(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/payOrder/savePayNotify.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the plain order segment, unlike the orderManage and payOrder methods around it.
     */
    public void saveRocket(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/saveRocket.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the payOrder segment. Every field of the new order comes from params, because none is
     * added here.
     */
    public void createCdsPayOrder(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/payOrder/createCdsPayOrder.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The only method here on the cdsGoods segment. Otherwise it uses the same chain as the rest.
     */
    public void goodsPriceChange(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/cdsGoods/goodsPriceChange.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
