/*
 * Sends one POST with the common headers and the params map encoded as the body, and passes
 * httpCallback to request().
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IFeedContextURL;

import java.util.Map;

public class FeedContextBiz extends BaseBiz implements IFeedContextURL{

    /**
     * Returns nothing, so the outcome arrives only through httpCallback. No keys are added to
     * params before encoding.
     */
    public void submitOpinion(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/opinion/open/opinionSubmit.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params),true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
