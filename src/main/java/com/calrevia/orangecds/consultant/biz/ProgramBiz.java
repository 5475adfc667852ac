package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
    @Override
    public void getPublishOrderSuccessSchemeList(Map<String, Object> paramsMap,
                                     b_2 lifecycleSubject,
                                     com.r.http.cn.b.b_2 callback) {
        // Each method carries its own path and repeats the same host literal, so moving the
        // service means editing every method in this class.
        final String path = "/cdsapp/w/scheme/getPublishOrderSuccessSchemeList.do";

        // paramsMap always goes through encodeMapParams before it reaches the builder. The raw map
        // is never passed on.
        c_2 build = new c_2.a_2()
                .b()
                .a("https://app.service.example")
                .b(path)
                .c(buildCommonParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        // The method returns nothing, so the callback is the only way a caller learns the outcome
        // of the request.
        build.a(callback);

    }

    /**
     * 检查发布方是否已开户
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void checkIssuerOpenAccount(Map<String, Object> paramsMap, b_2 lifecycleSubject, com.r.http.cn.b.b_2 callback) {
        final String path = "/cdsapp/w/scheme/checkIssuerOpenAccount.do";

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
     * 首页项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getHomeSchemeList(Map<String, Object> paramsMap,
                                  b_2 lifecycleSubject,
                                  com.r.http.cn.b.b_2 callback, String json) {

        // The path sits under /open/, like the detail and discussion list paths, while the write
        // calls in this class do not.
        final String path = "/cdsapp/w/scheme/open/getHomeSchemeList.do";

        // This call takes buildApiParams instead of buildCommonParams, unlike every other method
        // in this class. Keep that when copying a sibling's chain into it or out of it.
        c_2 build = new c_2.a_2()
                .b()
                .c(json)
                .a("https://app.service.example")
                .b(path)
                .c(buildApiParams())
                .a(encodeMapParams(paramsMap), true)
                .a(lifecycleSubject)
                .e();

        build.a(callback);
    }

    /**
     * 获取项目详情(项目大厅)
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getSchemeDetailed(Map<String, Object> paramsMap,
                                  b_2 lifecycleSubject,
                                  com.r.http.cn.b.b_2 callback) {
        // This is a single-item lookup, so it takes no json argument, unlike the list calls in
        // this class.
        final String path = "/cdsapp/w/scheme/open/getSchemeDetailed.do";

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
     * 根据项目获取沟通记录列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getSchemeDiscussList(Map<String, Object> paramsMap,
                                     b_2 lifecycleSubject,
                                     com.r.http.cn.b.b_2 callback, String json) {

        final String path = "/cdsapp/w/scheme/open/getSchemeDiscussList.do";

        // json is forwarded unchanged right after b(). This method does no check on it, so a null
        // or empty value goes straight to the builder.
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
     * 保存沟通记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void saveSchemeDiscuss(Map<String, Object> paramsMap,
                                  b_2 lifecycleSubject,
                                  com.r.http.cn.b.b_2 callback) {
        // This is a write call. Like the other non-list calls here, it has no json argument.
        final String path = "/cdsapp/w/scheme/saveSchemeDiscuss.do";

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
     * 查询项目支付记录
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getSchemePayRecordList(Map<String, Object> paramsMap,
                                       b_2 lifecycleSubject, com.r.http.cn.b.b_2 callback, String json) {

        final String path = "/cdsapp/w/scheme/getSchemePayRecordList.do";

        // Same chain as the other list queries: json after b(), common params, then the encoded
        // map.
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
     * 获取用户发布的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getMyPublishSchemeList(Map<String, Object> paramsMap,
                                       b_2 lifecycleSubject,
                                       com.r.http.cn.b.b_2 callback, String json) {
        // The publish list and the pay list below differ only by path. A change to one chain
        // usually belongs in both.
        final String path = "/cdsapp/w/scheme/getMyPublishSchemeList.do";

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
     * 获取用户购买的项目列表
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void getMyPaySchemeList(Map<String, Object> paramsMap,
                                   b_2 lifecycleSubject,
                                   com.r.http.cn.b.b_2 callback, String json) {
        final String path = "/cdsapp/w/scheme/getMyPaySchemeList.do";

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
     * 修改方案费用
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public void updateSchemeCost(Map<String, Object> paramsMap,
                                 b_2 lifecycleSubject,
                                 com.r.http.cn.b.b_2 callback) {
        // Nothing in this method checks the cost values in paramsMap. They are encoded and sent as
        // given.
        final String path = "/cdsapp/w/scheme/updateSchemeCost.do";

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
