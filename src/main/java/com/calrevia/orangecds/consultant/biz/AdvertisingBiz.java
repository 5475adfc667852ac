/*
 * Sends one POST request with headers from buildCommonParams and the params map, encoded by
 * encodeMapParams, as the body, then passes httpCallback to request().
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IAdvertisingURL;

import java.util.Map;

public class AdvertisingBiz extends BaseBiz implements IAdvertisingURL{


    /**
     * Returns nothing, so the caller gets the outcome only through httpCallback. The provider is
     * attached with lifecycle() before build(), because request() runs on the object that build()
     * returns.
     */
    public void getPageSetup(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/pageSetup/open/getPageSetup.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}
