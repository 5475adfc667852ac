/*
 * Six POST methods share one builder chain: common headers, the params map encoded as the body,
 * the caller's lifecycle provider, and the response passed to httpCallback. The two read methods
 * use an extra open segment in their path under order, while the four save and delete methods do
 * not. No method sets a tag, and the class declares no fields, so each call stands alone.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.ILeaveMessageURL;

import java.util.Map;

public class LeaveMessageBiz extends BaseBiz implements ILeaveMessageURL{

    /**
     * Its path includes the open segment, like getTalkDiscuss. The result arrives only through
     * httpCallback.
     */
    public void getOrderTalk(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/open/getOrderTalk.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Its path includes the open segment, like getOrderTalk. params is encoded unchanged.
     */
    public void getTalkDiscuss(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/open/getTalkDiscuss.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Its path has no open segment, unlike the two read methods above. All saved values come from
     * params.
     */
    public void saveOrderTalk(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/saveOrderTalk.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Its path has no open segment. It differs from saveOrderTalk only in the endpoint name.
     */
    public void deleteOrderTalk(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/deleteOrderTalk.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Its path has no open segment. Nothing is added to params before encodeMapParams runs.
     */
    public void saveTalkDiscuss(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/saveTalkDiscuss.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Its path has no open segment. It has the same chain as saveTalkDiscuss, with only the final
     * endpoint name changed.
     */
    public void deleteTalkDiscuss(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/deleteTalkDiscuss.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);

    }
}
