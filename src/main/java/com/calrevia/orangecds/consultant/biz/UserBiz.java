package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IUserBizURL;

import java.util.Map;

/**
 * 用户相关业务操作
 */
public class UserBiz extends BaseBiz implements IUserBizURL {
    @Override
    public void getProveFileList(Map<String, Object> paramsMap,
                                 b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {
        // Same host literal as the rest of the class, so moving the service means editing every
        // method here.
        final String path = "/cdsapp/w/order/getProveFileList.do";

        // In this group, encodeMapParams comes before buildCommonParams. From consultantLogin on,
        // the class uses the reverse order.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        // The method returns nothing, so the observers are the only way a caller sees the result.
        build.a(observers);
    }

    /**
     * 虚拟账户汇总接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    @Override
    public void getVirtualAccountSummary(Map<String, Object> paramsMap,
                                         b_2 lifecycleSubject,
                                         com.r.http.cn.b.b_2 observers) {
        // The path ends in getSummary under /virtualAccount/. Search by this path, not by the
        // method name, when tracing the call.
        final String path = "/cdsapp/w/virtualAccount/getSummary.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 验证昵称重复
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    @Override
    public void getNameIsExistence(Map<String, Object> paramsMap, b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {
        // This path sits under /userLogin/open/, as do forgetPassword and the WeChat phone
        // binding.
        final String path = "/cdsapp/w/userLogin/open/getNameIsExistence.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 取消认证
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    @Override
    public void cancelAuthentication(Map<String, Object> paramsMap,
                                     b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {
        // This path and saveEnterpriseAndBank share the /enterprise/ prefix.
        final String path = "/cdsapp/w/enterprise/cancelAuthentication.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 保存企业信息和银行账户信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    @Override
    public void saveEnterpriseAndBank(Map<String, Object> paramsMap,
                                      b_2 lifecycleSubject, com.r.http.cn.b.b_2 requestCallback) {

        // Enterprise and bank details go out in one map through encodeMapParams. This method does
        // not check any of the fields.
        final String path = "/cdsapp/w/enterprise/saveEnterpriseAndBank.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);
    }

    /**
     * BestSign支付授权金额校验接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param observers
     */
    @Override
    public void checkBestSignPayAuthAmount(Map<String, Object> paramsMap,
                                           b_2 lifecycleSubject,
                                           com.r.http.cn.b.b_2 observers) {
        final String path = "/cdsapp/w/enterprise/checkBestSignPayAuthAmount.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 忘记密码
     *
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param observers
     */
    @Override
    public void forgetPassword(Map<String, Object> paramsMap,
                               b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {
        // This path sits under /open/, like the other pre-login calls.
        final String path = "/cdsapp/w/userLogin/open/forgetPassword.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 根据微信信息以及手机号进行绑定
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param requestCallback
     */
    @Override
    public void bindWxPhone(Map<String, Object> paramsMap,
                            b_2 lifecycleSubject, com.r.http.cn.b.b_2 requestCallback) {


        // The path is spelled wxBidingPhone, unlike the method name, so search by the path when
        // tracing this call.
        final String path = "/cdsapp/w/userLogin/open/wxBidingPhone.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);
    }

    /**
     *
     * 顾问端微信登录
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param observers
     */
    @Override
    public void consultantWxLogin(Map<String, Object> paramsMap,
                            b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {


        final String path = "/cdsapp/w/consultantLogin/open/consultantWxLogin.do";

        // This is the only call that encodes with encodeMapPayload instead of encodeMapParams.
        // Keep that when copying a sibling's chain into it.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapPayload(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    @Override
    public void getCustomerInfo(Map<String, Object> paramsMap,
                                b_2 lifecycleSubject, com.r.http.cn.b.b_2 observers) {

        // This has the same chain as getProveFileList and differs only by path.
        final String path = "/cdsapp/w/customer/getCustomerInfo.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    @Override
    public void getVerificationCode(Map<String, Object> paramsMap,
                                    b_2 lifecycleSubject,
                                    com.r.http.cn.b.b_2 observers) {
        // The path contains /open/open/ as written. Copy it exactly when moving it.
        final String path = "/cdsapp/w/open/open/getVerificationCode.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .a(encodeMapParams(paramsMap), true)
                .c(buildCommonParams())
                .a(lifecycleSubject)
                .e();

        build.a(observers);
    }

    /**
     * 顾问端登录接口
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    @Override
    public void consultantLogin(Map<String, Object> paramsMap,
                                b_2 lifecycleSubject, com.r.http.cn.b.b_2 requestCallback) {

        final String path = "/cdsapp/w/consultantLogin/open/consultantLogin.do";

        // From here on, buildCommonParams comes before encodeMapParams, the reverse of the methods
        // above.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);
    }

    /**
     * 注销
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     * @param token 用户凭证
     */
    @Override
    public void logout(Map<String, Object> paramsMap,
                       b_2 lifecycleSubject,
                       com.r.http.cn.b.b_2 requestCallback,
                       String token) {
        final String path = "/cdsapp/w/userLogin/logout.do";

        // The token enters the chain before b(), as json does in ProjectBiz.getHomeOrderList.
        // Other calls pass json after b().
        c_2 build = new c_2.a_2()
                .c(token)
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);

    }

    /**
     * 给用户完善信息（V30）
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    @Override
    public void registerImproveInfoV30(Map<String, Object> paramsMap,
                                       b_2 lifecycleSubject,
                                       com.r.http.cn.b.b_2 requestCallback) {
        // The V30 variant has its own path. registerImproveInfo below still sends to the older
        // path, so the two are not interchangeable.
        final String path = "/cdsapp/w/userLogin/registerImproveInfoV30.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);
    }

    /**
     * 给用户完善信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    @Override
    public void registerImproveInfo(Map<String, Object> paramsMap,
                                b_2 lifecycleSubject,
                                com.r.http.cn.b.b_2 requestCallback) {

        // This is the path without the V30 suffix. The chain is otherwise identical to
        // registerImproveInfoV30.
        final String path = "/cdsapp/w/userLogin/registerImproveInfo.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);

    }

    /**
     * 保存实名信息
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param requestCallback
     */
    @Override
    public void saveRealName(Map<String, Object> paramsMap,
                             b_2 lifecycleSubject,
                             com.r.http.cn.b.b_2 requestCallback) {

        final String path = "/cdsapp/w/customer/saveRealName.do";

        // This call takes buildApiParams instead of buildCommonParams, unlike the other methods in
        // this class.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildApiParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);

    }

    /**
     * 更新用户基本信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param requestCallback
     */
    @Override
    public void updateCustomerInfo(String paramsMap,
                                b_2 lifecycleSubject,
                                com.r.http.cn.b.b_2 requestCallback) {

        // Here paramsMap is a String, not a Map, so it goes through encodeStringParams rather than
        // encodeMapParams.
        final String path = "/cdsapp/w/customer/updateCustomerInfo.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeStringParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(requestCallback);
    }
}
