// Stand-in for the RHttp library (com.r.http.cn, unserved): upload callback, an HttpCallback that also hears
// the progress of each file sent.
package com.r.http.cn.callback;

import java.io.File;

public abstract class UploadCallback<T> extends HttpCallback<T> {

    public abstract void onProgress(File file, long currentSize, long totalSize, float progress, int currentIndex, int totalFile);
}
