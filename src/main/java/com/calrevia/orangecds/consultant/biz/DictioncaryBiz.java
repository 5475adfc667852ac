/*
 * Sends six POST requests that share one builder chain. Each request carries common headers and
 * the params map encoded as the body, attaches the caller's lifecycle provider, and hands the
 * response to httpCallback. All six paths share one prefix, so only the final endpoint name tells
 * them apart. None of them sets a tag, and the class declares no fields, so the calls do not
 * depend on one another.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IDictioncaryURL;

import java.util.Map;

public class DictioncaryBiz extends BaseBiz implements IDictioncaryURL {
    /**
     * A null or empty params map goes to encodeMapParams as it is, because no check runs here.
     */
    public void getBankList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getBankList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The same chain as getBankList. Only the final endpoint name differs, and params is sent
     * unchanged.
     */
    public void getDicIndustryFieldList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getDicIndustryFieldList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The same chain as the other lookups. The callback gets the result because the method returns
     * void.
     */
    public void getDicDesignerProfessionalTypeList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The same chain as the other lookups. No keys are added, so anything that narrows the result
     * has to be in params already.
     */
    public void getProvinceCityMap(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getProvinceCityMap.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Whatever selects the result must already be in params, because this method adds no keys of
     * its own.
     */
    public void getDicByDataType(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getDicByDataType.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The last of the six lookups. It has the same builder order, with lifecycle() before build()
     * and request() last.
     */
    public void getParTakeMap(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/getParTakeMap.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

}
