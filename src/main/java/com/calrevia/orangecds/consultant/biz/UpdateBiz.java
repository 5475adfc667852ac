/*
 * Sends the app version check. The single method posts the encoded `paramsMap` with common headers
 * to the version endpoint on the shared base URL and reports through `callback`.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IUpdateURL;

import java.util.Map;

/**
 * 更新操作，版本检查
 */
public class UpdateBiz extends BaseBiz implements IUpdateURL {
    /**
     * 检查app更新
     *
     * @param paramsMap
     * @param lifecycleSubject
     * @param callback
     */
    public void getAppVersion(Map<String, Object> paramsMap,
                              LifecycleProvider lifecycleSubject, HttpCallback callback) {

        final String path = "/cdsapp/w/queryVersion/open/getAppVersion.do";

        // `build()` and `request(callback)` are chained, so no reference to the config outlives
        // this call.
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.service.example")
                .apiUrl(path)
                .setBodyString(encodeMapParams(paramsMap), true)
                .addHeader(buildCommonParams())
                .lifecycle(lifecycleSubject)
                .build().request(callback);
    }
}
