/*
 * Sends the scheme calls of the app service, one method per endpoint. Each method builds one
 * `HttpClientConfig` POST against the same base URL with its own path, a header map, the body from
 * `encodeMapParams(paramsMap)` and the caller's lifecycle provider, then calls
 * `request(callback)`. Every method that takes a json string passes it to `tag()` right after
 * `post()`, and the rest set no tag. Headers come from `buildCommonParams()` in each method except
 * `getHomeSchemeList`, which uses `buildApiParams()`. The class holds no fields and every method
 * returns void, so results reach the caller only through the `HttpCallback`.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IProgramURL;

import java.util.Map;

/**
 * 项目业务类
 */
public class ProgramBiz extends  BaseBiz implements IProgramURL {
    /**
     * 获取发布成功的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getPublishOrderSuccessSchemeList(Map<String, Object> paramsMap,
                                     LifecycleProvider lifecycleSubject,
                                     HttpCallback callback) {
        // The path is the only value that changes between most methods here. Headers, body
        // encoding and lifecycle binding repeat the same chain, so a change to that pattern has to
        // be made in each method.
        final String path = "/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do";

        // `paramsMap` is not checked here and goes straight into `encodeMapParams`, whose returned
        // string becomes the body. The header map is produced fresh by `buildCommonParams()` on
        // every call, so it reflects that helper's values at the moment the request is built.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        // Nothing is returned, so the outcome of the call is seen only in `callback`. The request
        // is tied to the caller's RxLifecycle provider because `lifecycle(lifecycleSubject)` was
        // set on the builder before `build()`.
        build.request(callback);

    }

    /**
     * 检查发布方是否已开户
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void checkIssuerOpenAccount(Map<String, Object> paramsMap, LifecycleProvider lifecycleSubject, HttpCallback callback) {
        // Same untagged chain as `getPublishOrderSuccessSchemeList`, with only the path changed.
        final String path = "/cdsapp/w/scheme/checkIssuerOpenAccount.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 首页项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getHomeSchemeList(Map<String, Object> paramsMap,
                                  LifecycleProvider lifecycleSubject,
                                  HttpCallback callback, String json) {

        final String path = "/cdsapp/w/scheme/open/getHomeSchemeList.do";

        // This is the only method in this class whose headers come from `buildApiParams()` instead
        // of `buildCommonParams()`. Swapping one helper for the other changes the whole header map
        // this request carries.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .tag(json)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildApiParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 获取项目详情(项目大厅)
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getSchemeDetailed(Map<String, Object> paramsMap,
                                  LifecycleProvider lifecycleSubject,
                                  HttpCallback callback) {
        // This is a single-item lookup, so unlike the list queries in this class it takes no json
        // argument and sets no tag.
        final String path = "/cdsapp/w/scheme/open/getSchemeDetailed.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 根据项目获取沟通记录列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getSchemeDiscussList(Map<String, Object> paramsMap,
                                     LifecycleProvider lifecycleSubject,
                                     HttpCallback callback, String json) {

        // The path sits under `/open/` like `getHomeSchemeList`, but the headers here come from
        // `buildCommonParams()`.
        final String path = "/cdsapp/w/scheme/open/getSchemeDiscussList.do";

        // json is forwarded unchanged right after post(). This method does no check on it, so a null
        // or empty value goes straight to the builder.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .tag(json)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 保存沟通记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void saveSchemeDiscuss(Map<String, Object> paramsMap,
                                  LifecycleProvider lifecycleSubject,
                                  HttpCallback callback) {
        // The write call uses exactly the same untagged chain as the read calls, so only the path
        // tells them apart.
        final String path = "/cdsapp/w/scheme/saveSchemeDiscuss.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 查询项目支付记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getSchemePayRecordList(Map<String, Object> paramsMap,
                                       LifecycleProvider lifecycleSubject, HttpCallback callback, String json) {

        final String path = "/cdsapp/w/scheme/getSchemePayRecordList.do";

        // Same chain as the other list queries: json after post(), common params, then the encoded
        // map.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .tag(json)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 获取用户发布的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getMyPublishSchemeList(Map<String, Object> paramsMap,
                                       LifecycleProvider lifecycleSubject,
                                       HttpCallback callback, String json) {
        // `getMyPublishSchemeList` and `getMyPaySchemeList` build identical tagged chains and
        // differ only in this path.
        final String path = "/cdsapp/w/scheme/getMyPublishSchemeList.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .tag(json)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 获取用户购买的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getMyPaySchemeList(Map<String, Object> paramsMap,
                                   LifecycleProvider lifecycleSubject,
                                   HttpCallback callback, String json) {
        final String path = "/cdsapp/w/scheme/getMyPaySchemeList.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .tag(json)
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 修改方案费用
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void updateSchemeCost(Map<String, Object> paramsMap,
                                 LifecycleProvider lifecycleSubject,
                                 HttpCallback callback) {
        // Untagged and built with common headers. `paramsMap` is forwarded as encoded with no
        // check of its contents here.
        final String path = "/cdsapp/w/scheme/updateSchemeCost.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }
}
