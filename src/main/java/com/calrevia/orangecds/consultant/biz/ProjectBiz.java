package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
    @Override
    public void getOrderDefinition(Map<String, Object> paramsMap,
                                                   b_2 lifecycleSubject,
                                                   com.r.http.cn.b.b_2 callback) {
        // Same host literal as in every other method here, so a host change has to touch each one.
        final String path = "/cdsapp/w/order/getOrderDefinition.do";

        // paramsMap always goes through encodeMapParams before the builder sees it.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        // The method returns nothing, so results reach the caller only through the callback.
        build.a(callback);
    }

    /**
     * 保存页面跳出率记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void savePageJumpRateRecord(Map<String, Object> paramsMap,
                                       b_2 lifecycleSubject,
                                       com.r.http.cn.b.b_2 callback) {
        // The chain is identical to getOrderDefinition. Only the path differs.
        final String path = "/cdsapp/w/order/savePageJumpRateRecord.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 保存是否公开的设置
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void saveIsNoOpen(Map<String, Object> paramsMap,
                                             b_2 lifecycleSubject,
                                             com.r.http.cn.b.b_2 callback) {
        // saveIsNoOpenAgain sends to this same path. If one path changes, change the other as
        // well, or the two setters stop sharing an endpoint.
        final String path = "/cdsapp/w/order/saveIsNoOpen.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    @Override
    public void publicOrder(Map<String, Object> paramsMap,
                            b_2 lifecycleSubject, com.r.http.cn.b.b_2 callback) {
        // The path sits under /order/open/, like the home list, detail and application list calls.
        final String path = "/cdsapp/w/order/open/publicOrder.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    @Override
    public void getHomeOrderList(Map<String, Object> paramsMap, b_2 lifecycleSubject,
                                 com.r.http.cn.b.b_2 callback, String json) {
        final String path = "/cdsapp/w/order/open/getHomeOrderList.do";

        // Here json enters the chain before b(), while the other list calls pass it after b(). The
        // rest of the chain matches theirs.
        c_2 build = new c_2.a_2()
                .c(json)
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取任务详情
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getOrderDetail(Map<String, Object> paramsMap,
                               b_2 lifecycleSubject,
                               com.r.http.cn.b.b_2 callback) {
        // This is a single-order lookup, so it takes no json argument.
        final String path = "/cdsapp/w/order/open/getOrderDetail.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 保存项目申请
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void saveApplicationOrder(Map<String, Object> paramsMap,
                                                     b_2 lifecycleSubject,
                                                     com.r.http.cn.b.b_2 callback) {
        final String path = "/cdsapp/w/order/saveApplicationOrder.do";

        // This call takes buildApiParams instead of buildCommonParams, unlike every other method
        // in this class. Keep that when copying chains between methods.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildApiParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取任务的响应列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getApplicationList(Map<String, Object> paramsMap,
                                   b_2 lifecycleSubject,
                                   com.r.http.cn.b.b_2 callback, String json) {
        final String path = "/cdsapp/w/order/open/getApplicationList.do";

        // json is forwarded unchanged and not checked here, so null or empty values go straight to
        // the builder.
        c_2 build = new c_2.a_2()
                .b()
                .c(json)
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 隐藏申请信息
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void hideApplicationInfo(Map<String, Object> paramsMap,
                                    b_2 lifecycleSubject,
                                    com.r.http.cn.b.b_2 callback) {
        // This write call shares the /order/ prefix with the list calls but has no /open/ segment.
        final String path = "/cdsapp/w/order/hideApplicationInfo.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取我负责的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getMyResponsibleOrderList(Map<String, Object> paramsMap,
                                          b_2 lifecycleSubject,
                                          com.r.http.cn.b.b_2 callback, String json) {

        final String path = "/cdsapp/w/order/getMyResponsibleOrderList.do";

        // Same list-call chain as getMyPublishOrderList and getMyBidOrderList. Edits to one
        // usually belong in all three.
        c_2 build = new c_2.a_2()
                .b()
                .c(json)
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 设置线下对接
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void setUnderLineDocking(Map<String, Object> paramsMap,
                                              b_2 lifecycleSubject,
                                              com.r.http.cn.b.b_2 callback) {
        // This path is under /payOrder/, not /order/ like every other call in this class.
        final String path = "/cdsapp/w/payOrder/setUnderLineDocking.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取我发布的项目列表
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param callback         callback
     */
    @Override
    public void getMyPublishOrderList(Map<String, Object> paramsMap,
                                                      b_2 lifecycleSubject,
                                                      com.r.http.cn.b.b_2 callback, String json) {

        final String path = "/cdsapp/w/order/getMyPublishOrderList.do";

        // The json argument is passed as given, with no null or empty check in this method.
        c_2 build = new c_2.a_2()
                .b()
                .c(json)
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取我投标的项目列表
     *
     * @param paramsMap        the request's param.
     * @param lifecycleSubject the element that control the http's lifecycle.
     * @param callback         callback
     */
    @Override
    public void getMyBidOrderList(Map<String, Object> paramsMap,
                                  b_2 lifecycleSubject, com.r.http.cn.b.b_2 callback, String json) {
        final String path = "/cdsapp/w/order/getMyBidOrderList.do";

        // This differs from getMyPublishOrderList only by path.
        c_2 build = new c_2.a_2()
                .b()
                .c(json)
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 保存是否公开的设置（与 saveIsNoOpen 请求同一接口）
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void saveIsNoOpenAgain(Map<String, Object> paramsMap,
                                  b_2 lifecycleSubject,
                                  com.r.http.cn.b.b_2 callback) {
        // This must stay equal to the path in saveIsNoOpen, or the two methods stop sending to the
        // same endpoint.
        final String path = "/cdsapp/w/order/saveIsNoOpen.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取联系方式
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getCustomerContacts(Map<String, Object> paramsMap,
                                    b_2 lifecycleSubject,
                                    com.r.http.cn.b.b_2 callback) {
        // The chain is identical to the other single-request calls. Only the path differs.
        final String path = "/cdsapp/w/order/getCustomerContacts.do";

        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }
}
