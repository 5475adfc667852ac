/*
 * Sends account, login and customer profile calls. Each method builds one `HttpClientConfig` POST
 * to the shared base URL with a fixed path, headers and an encoded body, binds it to the caller's
 * lifecycle provider, and calls `request()` with the given `HttpCallback`. Most bodies come from
 * `encodeMapParams(paramsMap)`, but `consultantWxLogin` uses `encodeMapPayload` and
 * `updateCustomerInfo` takes a ready `String` run through `encodeStringParams`. Headers come from
 * `buildCommonParams()` everywhere except `saveRealName`, which uses `buildApiParams()`. Only
 * `logout` sets a tag, using its token. The class holds no fields, so it shares no state between
 * calls.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IUserBizURL;

import java.util.Map;

/**
 * 用户相关业务操作
 */
public class UserBiz extends BaseBiz implements IUserBizURL {
    /**
     * Has no Javadoc, and its path sits under `/order/` although the method lives in this class.
     * As in the methods down to `getVerificationCode`, the body is set before the headers.
     */
    public void getProveFileList(Map<String, Object> paramsMap,
                                 LifecycleProvider lifecycleSubject, HttpCallback observers) {
        final String path = "/cdsapp/w/order/getProveFileList.do";

        // `paramsMap` goes into `encodeMapParams` with no null check here. The header map is built
        // fresh by `buildCommonParams()` for this request.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        // The method returns void, so the summary, proof list or any error reaches the caller only
        // through `observers`.
        build.request(observers);
    }

    /**
     * 虚拟账户汇总接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    public void getVirtualAccountSummary(Map<String, Object> paramsMap,
                                         LifecycleProvider lifecycleSubject,
                                         HttpCallback observers) {
        // This path is the only one in the class under `/virtualAccount/`. The chain itself is the
        // standard untagged one.
        final String path = "/cdsapp/w/virtualAccount/getSummary.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 验证昵称重复
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    public void getNameIsExistence(Map<String, Object> paramsMap, LifecycleProvider lifecycleSubject, HttpCallback observers) {
        // Posts under `/userLogin/open/`, like `forgetPassword` and the path used by
        // `bindWxPhone`. The name check result comes back only via `observers`.
        final String path = "/cdsapp/w/userLogin/open/getNameIsExistence.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 取消认证
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    public void cancelAuthentication(Map<String, Object> paramsMap,
                                     LifecycleProvider lifecycleSubject, HttpCallback observers) {
        // `cancelAuthentication` and `saveEnterpriseAndBank` share the `/enterprise/` prefix and
        // build identical chains, so they differ only in path.
        final String path = "/cdsapp/w/enterprise/cancelAuthentication.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 保存企业信息和银行账户信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    public void saveEnterpriseAndBank(Map<String, Object> paramsMap,
                                      LifecycleProvider lifecycleSubject, HttpCallback requestCallback) {

        final String path = "/cdsapp/w/enterprise/saveEnterpriseAndBank.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);
    }

    /**
     * BestSign支付授权金额校验接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    public void checkBestSignPayAuthAmount(Map<String, Object> paramsMap,
                                           LifecycleProvider lifecycleSubject,
                                           HttpCallback observers) {
        // No amount is read or compared in this method. `paramsMap` is forwarded as encoded, and
        // whatever the reply says arrives in `observers`.
        final String path = "/cdsapp/w/enterprise/checkBestSignPayAuthAmount.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 忘记密码
     *
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param observers
     */
    public void forgetPassword(Map<String, Object> paramsMap,
                               LifecycleProvider lifecycleSubject, HttpCallback observers) {
        // Same untagged chain with common headers. The method adds nothing to `paramsMap`, so the
        // caller must supply every field the endpoint expects.
        final String path = "/cdsapp/w/userLogin/open/forgetPassword.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 根据微信信息以及手机号进行绑定
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param requestCallback
     */
    public void bindWxPhone(Map<String, Object> paramsMap,
                            LifecycleProvider lifecycleSubject, HttpCallback requestCallback) {


        // The method is named `bindWxPhone` but posts to `wxBidingPhone.do`, so search by this
        // path when matching the method to a server call.
        final String path = "/cdsapp/w/userLogin/open/wxBidingPhone.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);
    }

    /**
     *
     * 顾问端微信登录
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param observers
     */
    public void consultantWxLogin(Map<String, Object> paramsMap,
                            LifecycleProvider lifecycleSubject, HttpCallback observers) {


        final String path = "/cdsapp/w/consultantLogin/open/consultantWxLogin.do";

        // This is the only method in the class that encodes its map with `encodeMapPayload`
        // instead of `encodeMapParams`. Switching helpers would change the body the server
        // receives for this login.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapPayload(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * Has no Javadoc. It posts the encoded `paramsMap` to the customer info path with common
     * headers and no tag, and returns the data only through `observers`.
     */
    public void getCustomerInfo(Map<String, Object> paramsMap,
                                LifecycleProvider lifecycleSubject, HttpCallback observers) {

        final String path = "/cdsapp/w/customer/getCustomerInfo.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * Has no Javadoc. The path contains `/open/open/` and is used as written; the request is
     * otherwise the standard untagged chain.
     */
    public void getVerificationCode(Map<String, Object> paramsMap,
                                    LifecycleProvider lifecycleSubject,
                                    HttpCallback observers) {
        final String path = "/cdsapp/w/open/open/getVerificationCode.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build();

        build.request(observers);
    }

    /**
     * 顾问端登录接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    public void consultantLogin(Map<String, Object> paramsMap,
                                LifecycleProvider lifecycleSubject, HttpCallback requestCallback) {

        // Unlike `consultantWxLogin`, this login encodes with `encodeMapParams`. From here to the
        // end of the class, headers are added before the body.
        final String path = "/cdsapp/w/consultantLogin/open/consultantLogin.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);
    }

    /**
     * 注销
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     * @param token 用户凭证
     */
    public void logout(Map<String, Object> paramsMap,
                       LifecycleProvider lifecycleSubject,
                       HttpCallback requestCallback,
                       String token) {
        // The token is used only for `tag()`. This method does not put it into the body or the
        // header map, so the body carries only what `paramsMap` holds.
        final String path = "/cdsapp/w/userLogin/logout.do";

        // The token enters the chain before post(), as json does in ProjectBiz.getHomeOrderList.
        // Other calls pass json after post().
        HttpClientConfig build = new HttpClientConfig.Builder()
                .tag(token)
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);

    }

    /**
     * 给用户完善信息（V30）
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    public void registerImproveInfoV30(Map<String, Object> paramsMap,
                                       LifecycleProvider lifecycleSubject,
                                       HttpCallback requestCallback) {
        // `registerImproveInfoV30` and `registerImproveInfo` build the same chain and differ only
        // in the final path segment, so callers pick the endpoint by choosing the method.
        final String path = "/cdsapp/w/userLogin/registerImproveInfoV30.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);
    }

    /**
     * 给用户完善信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    public void registerImproveInfo(Map<String, Object> paramsMap,
                                LifecycleProvider lifecycleSubject,
                                HttpCallback requestCallback) {

        final String path = "/cdsapp/w/userLogin/registerImproveInfo.do";

        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);

    }

    /**
     * 保存实名信息
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param requestCallback
     */
    public void saveRealName(Map<String, Object> paramsMap,
                             LifecycleProvider lifecycleSubject,
                             HttpCallback requestCallback) {

        // Posts the real-name fields from `paramsMap`, encoded the usual way, to the `/customer/`
        // path.
        final String path = "/cdsapp/w/customer/saveRealName.do";

        // This is the one request in `UserBiz` whose headers come from `buildApiParams()`.
        // Replacing it with `buildCommonParams()` would change the whole header map this call
        // sends.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildApiParams())
                .setBodyString(encodeMapParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);

    }

    /**
     * 更新用户基本信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    public void updateCustomerInfo(String paramsMap,
                                LifecycleProvider lifecycleSubject,
                                HttpCallback requestCallback) {

        // Here `paramsMap` is a `String`, not a `Map`, so callers must serialize the fields
        // themselves. It goes through `encodeStringParams` instead of the map encoder used
        // elsewhere.
        final String path = "/cdsapp/w/customer/updateCustomerInfo.do";

        // Headers first, then the string body. Like the other calls, the reply or failure reaches
        // the caller only through `requestCallback`.
        HttpClientConfig build = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .addHeader(buildCommonParams())
                .setBodyString(encodeStringParams(paramsMap), true)
                .lifecycle(lifecycleSubject)
                .build();

        build.request(requestCallback);
    }
}
