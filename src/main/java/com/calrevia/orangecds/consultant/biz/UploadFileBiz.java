package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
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
    @Override
    public void uploadOrderData(Map<String, Object> paramsMap,
                                b_2 lifecycleSubject, RHttpCallback callback) {
        // The callback type here is RHttpCallback rather than the library callback used elsewhere.
        // The chain is otherwise the same as the other order calls.
        final String path = "/cdsapp/w/order/uploadOrderData.do";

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
     * 批量上传文件
     *
     * @param files
     * @param lifecycleSubject
     * @param callback
     */
    @Override
    public c_2 uploadFile(Map<String, File> files,
                                       b_2 lifecycleSubject,
                                       RUploadCallback callback) {

        // params stays empty. The data for this request travels in the files map.
        Map<String, Object> params = new HashMap<>();
        // 公共请求头
        Map<String, Object> headers = new HashMap<>();
        // The common params are copied into a new HashMap, so the builder holds its own map, not
        // the one buildCommonParams returned.
        headers.putAll(buildCommonParams());

        // This uses a different host and a path without .do, unlike every other call in these
        // classes. The files map goes in through e(files).
        c_2 httpClientConfig = new c_2.a_2()
                .b()
                .a("https://www.service.example")
                .b("/cds_filestorage/upload")
                .a(params)
                .c(headers)
                .e(files)
                .a(lifecycleSubject)
                .e();

        httpClientConfig.a(callback);
        // The builder is returned after a(callback) has been called on it, so the caller holds the
        // same object the callback was attached to.
        return httpClientConfig;
    }

}
