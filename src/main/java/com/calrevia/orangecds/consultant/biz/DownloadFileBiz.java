/*
 * Fetches one stored record with a GET whose path ends in recordId. It sends the common headers
 * and no body, and attaches the caller's lifecycle provider before build().
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.r.http.cn.callback.UploadCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IDownloadFIleURL;

public class DownloadFileBiz extends BaseBiz implements IDownloadFIleURL {

    /**
     * recordId is appended unencoded, so a null gives "/s/null".
     */
    public void downloadFile(String recordId, LifecycleProvider provider, UploadCallback callback) {
        // Unlike the POST methods in this package, this chain has no setBodyString step, so
        // recordId in the path carries all of the request data.
        new HttpClientConfig.Builder()
                .get()
                .baseUrl("https://www.advisory.example")
                .apiUrl("/cds_filestorage/w/storageRecords/s/"+recordId)
                .addHeader(buildCommonParams())
                .lifecycle(provider)
                .build()
                .request((HttpCallback) callback);
    }
}
