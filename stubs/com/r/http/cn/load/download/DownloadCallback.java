// Stand-in for the RHttp library (com.r.http.cn, unserved): callback of a download run by RDownLoad, called on
// the main thread.
package com.r.http.cn.load.download;

import com.r.http.cn.model.Download;

public abstract class DownloadCallback<T extends Download> {

    public abstract void onProgress(Download.State state, long currentSize, long totalSize, float progress);

    public abstract void onSuccess(T download);

    public abstract void onError(Throwable e);
}
