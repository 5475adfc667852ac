package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.UploadCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IUploadFileURL;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.http.RUploadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传业务类
 */
public class UploadFileBiz extends BaseBiz implements IUploadFileURL {

    /**
     * 上传项目数据
     */
    public void uploadOrderData(Map<String, Object> paramsMap,
                                LifecycleProvider lifecycleSubject, RHttpCallback callback) {
        // The callback type here is RHttpCallback rather than the library callback used elsewhere.
        // The chain is otherwise the same as the other order calls.
        final String path = "/cdsapp/w/order/uploadOrderData.do";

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
     * 批量上传文件
     *
     * @param files
     * @param lifecycleSubject
     * @param callback
     */
    public HttpClientConfig uploadFile(Map<String, File> files,
                                       LifecycleProvider lifecycleSubject,
                                       RUploadCallback callback) {

        // params stays empty. The data for this request travels in the files map.
        Map<String, Object> params = new HashMap<>();
        // 公共请求头
        Map<String, Object> headers = new HashMap<>();
        // The common params are copied into a new HashMap, so the builder holds its own map, not
        // the one buildCommonParams returned.
        headers.putAll(buildCommonParams());

        // This uses a different host and a path without .do, unlike every other call in these
        // classes. The files map goes in through file(files).
        HttpClientConfig httpClientConfig = new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://www.service.example")
                .apiUrl("/cds_filestorage/upload")
                .addParameter(params)
                .addHeader(headers)
                .file(files)
                .lifecycle(lifecycleSubject)
                .build();

        httpClientConfig.upload(callback);
        // The builder is returned after upload(callback) has been called on it, so the caller holds the
        // same object the callback was attached to.
        return httpClientConfig;
    }

}
