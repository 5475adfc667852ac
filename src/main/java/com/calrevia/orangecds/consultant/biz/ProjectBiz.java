/*
 * Sends the order endpoints of the app service, one method per endpoint. Each method builds one
 * `HttpClientConfig` POST against the shared base URL with a fixed path, a header map, the body
 * from `encodeMapParams(paramsMap)` and the caller's lifecycle provider, then calls
 * `request(callback)`. Headers come from `buildCommonParams()` in every method except
 * `saveApplicationOrder`, which uses `buildApiParams()`. Five methods take a json string and pass
 * it to `tag()`: `getHomeOrderList`, `getApplicationList`, `getMyResponsibleOrderList`,
 * `getMyPublishOrderList` and `getMyBidOrderList`. The class keeps no fields and all methods
 * return void, so every result arrives only through the callback.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IProjectURL;

import java.util.Map;

/**
 * 项目业务类
 */
public class ProjectBiz extends  BaseBiz implements IProjectURL {
    /**
     * 获取项目定义
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getOrderDefinition(Map<String, Object> paramsMap,
                                                   LifecycleProvider lifecycleSubject,
                                                   HttpCallback callback) {
        // Only the path differs from the other untagged methods. Editing the shared chain means
        // editing every method in this class.
        final String path = "/cdsapp/w/order/getOrderDefinition.do";

        // `encodeMapParams` receives `paramsMap` unchecked, so a null or empty map becomes
        // whatever that helper returns. That string is sent as the body.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        // Because `lifecycle(lifecycleSubject)` was set before `build()`, this request is bound to
        // the caller's RxLifecycle provider. The result comes back only through `callback`.
        build.request(callback);
    }

    /**
     * 保存页面跳出率记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void savePageJumpRateRecord(Map<String, Object> paramsMap,
                                       LifecycleProvider lifecycleSubject,
                                       HttpCallback callback) {
        // Uses the standard untagged chain. The method returns nothing, so a failed save shows up
        // only in `callback`.
        final String path = "/cdsapp/w/order/savePageJumpRateRecord.do";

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
     * 保存是否公开的设置
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void saveIsNoOpen(Map<String, Object> paramsMap,
                                             LifecycleProvider lifecycleSubject,
                                             HttpCallback callback) {
        // `saveIsNoOpenAgain` posts to this same path with an identical chain, so the two methods
        // build equivalent requests.
        final String path = "/cdsapp/w/order/saveIsNoOpen.do";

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
     * Has no Javadoc. It posts `paramsMap` to a path under `/order/open/` with common headers and
     * no tag, and reports only through `callback`.
     */
    public void publicOrder(Map<String, Object> paramsMap,
                            LifecycleProvider lifecycleSubject, HttpCallback callback) {
        final String path = "/cdsapp/w/order/open/publicOrder.do";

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
     * Apart from `getApplicationList`, this is the only tagged list query in this class whose path
     * sits under `/order/open/`. The other tagged ones use plain `/order/`.
     */
    public void getHomeOrderList(Map<String, Object> paramsMap, LifecycleProvider lifecycleSubject,
                                 HttpCallback callback, String json) {
        final String path = "/cdsapp/w/order/open/getHomeOrderList.do";

        // Here json enters the chain before post(), while the other list calls pass it after post(). The
        // rest of the chain matches theirs.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .tag(json)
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
     * 获取任务详情
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getOrderDetail(Map<String, Object> paramsMap,
                               LifecycleProvider lifecycleSubject,
                               HttpCallback callback) {
        // This detail lookup under `/order/open/` takes no json argument, so the request carries
        // no tag.
        final String path = "/cdsapp/w/order/open/getOrderDetail.do";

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
     * 保存项目申请
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void saveApplicationOrder(Map<String, Object> paramsMap,
                                                     LifecycleProvider lifecycleSubject,
                                                     HttpCallback callback) {
        final String path = "/cdsapp/w/order/saveApplicationOrder.do";

        // This is the only method in `ProjectBiz` that uses `buildApiParams()`. Replacing it with
        // `buildCommonParams()` would change the whole header map sent with this request, so check
        // what each helper returns before switching.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildApiParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(callback);
    }

    /**
     * 获取任务的响应列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getApplicationList(Map<String, Object> paramsMap,
                                   LifecycleProvider lifecycleSubject,
                                   HttpCallback callback, String json) {
        // Tagged with json after `post()`, the same as the personal list queries further down. The
        // only difference from them is the `/open/` segment in the path.
        final String path = "/cdsapp/w/order/open/getApplicationList.do";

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
     * 隐藏申请信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void hideApplicationInfo(Map<String, Object> paramsMap,
                                    LifecycleProvider lifecycleSubject,
                                    HttpCallback callback) {
        // Although this call changes data, it uses the same untagged chain as the lookups. Nothing
        // but the path separates a write from a read here.
        final String path = "/cdsapp/w/order/hideApplicationInfo.do";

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
     * 获取我负责的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getMyResponsibleOrderList(Map<String, Object> paramsMap,
                                          LifecycleProvider lifecycleSubject,
                                          HttpCallback callback, String json) {

        // `getMyResponsibleOrderList`, `getMyPublishOrderList` and `getMyBidOrderList` build
        // identical tagged chains and differ only in their path.
        final String path = "/cdsapp/w/order/getMyResponsibleOrderList.do";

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
     * 设置线下对接
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void setUnderLineDocking(Map<String, Object> paramsMap,
                                              LifecycleProvider lifecycleSubject,
                                              HttpCallback callback) {
        // This is the only path in `ProjectBiz` under `/payOrder/` instead of `/order/`. Its
        // builder chain is still the standard untagged one.
        final String path = "/cdsapp/w/payOrder/setUnderLineDocking.do";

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
     * 获取我发布的项目列表
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param callback         callback
     */
    public void getMyPublishOrderList(Map<String, Object> paramsMap,
                                                      LifecycleProvider lifecycleSubject,
                                                      HttpCallback callback, String json) {

        // The json value is passed to `tag()` unchecked, right after `post()`, as in the other
        // personal lists.
        final String path = "/cdsapp/w/order/getMyPublishOrderList.do";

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
     * 获取我投标的项目列表
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param callback         callback
     */
    public void getMyBidOrderList(Map<String, Object> paramsMap,
                                  LifecycleProvider lifecycleSubject, HttpCallback callback, String json) {
        final String path = "/cdsapp/w/order/getMyBidOrderList.do";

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
     * 保存是否公开的设置（与 saveIsNoOpen 请求同一接口）
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void saveIsNoOpenAgain(Map<String, Object> paramsMap,
                                  LifecycleProvider lifecycleSubject,
                                  HttpCallback callback) {
        // Every builder step matches `saveIsNoOpen`. If one method's chain changes, the two will
        // no longer send the same request.
        final String path = "/cdsapp/w/order/saveIsNoOpen.do";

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
     * 获取联系方式
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getCustomerContacts(Map<String, Object> paramsMap,
                                    LifecycleProvider lifecycleSubject,
                                    HttpCallback callback) {
        // Uses the standard untagged chain. Missing or wrongly typed keys in `paramsMap` are not
        // checked here before encoding.
        final String path = "/cdsapp/w/order/getCustomerContacts.do";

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
