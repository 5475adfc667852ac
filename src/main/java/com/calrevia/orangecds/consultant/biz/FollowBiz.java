/*
 * Two POST methods share one builder chain of common headers, encoded params body, lifecycle
 * provider and callback. They differ only in the final endpoint name under the order path segment.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IFollowURL;

import java.util.Map;

public class FollowBiz extends BaseBiz implements IFollowURL{

    /**
     * params is encoded as given, so the caller must put the identifying keys in it.
     */
    public void saveFollowOrder(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/saveFollowOrder.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * This is the counterpart of saveFollowOrder. It has the same chain and only the endpoint name
     * differs, so swapping the two methods reverses the action.
     */
    public void cancelFollowOrder(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/cancelFollowOrder.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
