// Stand-in for the RHttp library (com.r.http.cn, unserved): download manager. Fetches each Download's server URL
// with OkHttp on Schedulers.io() (resuming a partial local file with a Range request), writes it to the local
// path and reports progress, success and errors on the main thread. The "backend.url" setting applies as for
// every other request (see HttpClientConfig).
package com.r.http.cn;

import com.r.http.cn.load.download.DownloadCallback;
import com.r.http.cn.model.Download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RDownLoad {

    private static final RDownLoad INSTANCE = new RDownLoad();

    private final List<Download> downloads = new ArrayList<>();
    private final Map<Download, Disposable> running = new HashMap<>();

    private RDownLoad() {
    }

    public static RDownLoad get() {
        return INSTANCE;
    }

    /** Starts (or resumes) a download. */
    @SuppressWarnings("unchecked")
    public synchronized void startDownload(final Download download) {
        if (running.containsKey(download)) return;
        if (!downloads.contains(download)) downloads.add(download);
        download.setState(Download.State.WAITING);
        final File target = new File(download.getLocalUrl());
        Disposable d = Observable.<long[]>create(emitter -> {
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            long start = target.exists() ? target.length() : 0;
            Request.Builder rb = new Request.Builder().url(HttpClientConfig.rewrite(HttpUrl.get(download.getServerUrl())));
            if (start > 0) rb.header("Range", "bytes=" + start + "-");
            Call call = HttpClientConfig.Configure.get().client().newCall(rb.build());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                boolean append = start > 0 && response.code() == 206;
                if (!append) start = 0;
                long length = response.body().contentLength();
                long total = length < 0 ? -1 : start + length;
                long current = start;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target, append)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        current += n;
                        emitter.onNext(new long[]{current, total});
                    }
                }
                emitter.onNext(new long[]{current, total < 0 ? current : total});
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(p -> {
                    download.setState(Download.State.LOADING);
                    download.setCurrentSize(p[0]);
                    download.setTotalSize(p[1]);
                    DownloadCallback cb = download.getCallback();
                    if (cb != null) cb.onProgress(Download.State.LOADING, p[0], p[1], p[1] > 0 ? (float) p[0] / p[1] : 0f);
                }, e -> {
                    synchronized (RDownLoad.this) {
                        running.remove(download);
                    }
                    download.setState(Download.State.ERROR);
                    DownloadCallback cb = download.getCallback();
                    if (cb != null) cb.onError(e);
                }, () -> {
                    synchronized (RDownLoad.this) {
                        running.remove(download);
                    }
                    download.setState(Download.State.FINISH);
                    DownloadCallback cb = download.getCallback();
                    if (cb != null) cb.onSuccess(download);
                });
        if (!d.isDisposed()) running.put(download, d);
    }

    /** Pauses a download; starting it again resumes from the bytes already written. */
    public synchronized void stopDownload(Download download) {
        Disposable d = running.remove(download);
        if (d != null) d.dispose();
        download.setState(Download.State.PAUSE);
    }

    public synchronized void stopAllDownload() {
        for (Download download : new ArrayList<>(running.keySet())) {
            stopDownload(download);
        }
    }

    /** Number of downloads held (running, waiting, paused or failed) since the last removeFinished(). */
    public synchronized int getDownloadCount() {
        return downloads.size();
    }

    /** Drops the finished and failed downloads from the list. */
    public synchronized void removeFinished() {
        List<Download> done = new ArrayList<>();
        for (Download download : downloads) {
            if (download.getState() == Download.State.FINISH || download.getState() == Download.State.ERROR) done.add(download);
        }
        downloads.removeAll(done);
    }
}
