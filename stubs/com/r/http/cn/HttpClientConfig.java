// Stand-in for the RHttp library (com.r.http.cn, unserved; the app names its request type HttpClientConfig):
// builds a request (method, base URL + API path, parameters, JSON body, headers, files, lifecycle, tag) and runs
// it with OkHttp 3, as the library does: subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
// bound to the caller's lifecycle. The response text goes to an HttpCallback / UploadCallback.
//
// Setting: when the System property "backend.url" is set (e.g. http://127.0.0.1:18080), the scheme, host and
// port of EVERY request URL (whatever host or IP the app names) are replaced by it, keeping path and query.
// This is how the app is pointed at the backend replacement on this machine.
package com.r.http.cn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.r.http.cn.callback.HttpCallback;
import com.r.http.cn.callback.UploadCallback;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class HttpClientConfig {

    /** System property naming the origin every request is sent to (see the top of this file). */
    public static final String BACKEND_URL_PROPERTY = "backend.url";

    private static final List<HttpCallback> LIVE = new ArrayList<>();
    private static String pendingTag;

    private final boolean get;
    private final Map<String, Object> parameter;
    private final Map<String, Object> header;
    private final LifecycleProvider lifecycle;
    private final String tag;
    private final Map<String, File> fileMap;
    private final String baseUrl;
    private final String apiUrl;
    private final String bodyString;
    private final boolean isJson;
    private HttpCallback callback;

    private HttpClientConfig(Builder builder) {
        this.get = builder.get;
        this.parameter = builder.parameter == null ? new TreeMap<String, Object>() : builder.parameter;
        this.header = builder.header == null ? new TreeMap<String, Object>() : builder.header;
        this.lifecycle = builder.lifecycle;
        this.fileMap = builder.fileMap;
        this.baseUrl = builder.baseUrl;
        this.apiUrl = builder.apiUrl;
        this.bodyString = builder.bodyString;
        this.isJson = builder.isJson;
        String t = builder.tag != null ? builder.tag : pendingTag;
        pendingTag = null;
        this.tag = t;
    }

    /** Tag given to the next request built without one. */
    public static void setTag(Object tag) {
        pendingTag = tag == null ? null : String.valueOf(tag);
    }

    /** Config id of the next request built; it serves as that request's tag. */
    public static void setConfigId(String configId) {
        pendingTag = configId;
    }

    /** Cancels every running request carrying this tag. */
    public static void cancel(Object tag) {
        if (tag == null) return;
        List<HttpCallback> hit = new ArrayList<>();
        synchronized (LIVE) {
            for (HttpCallback cb : LIVE) {
                if (TextUtils.equals(String.valueOf(tag), cb.getTag())) hit.add(cb);
            }
            LIVE.removeAll(hit);
        }
        for (HttpCallback cb : hit) cb.cancel();
    }

    /** Cancels this request. */
    public void cancel() {
        if (callback != null) callback.cancel();
    }

    public void request(HttpCallback httpCallback) {
        if (httpCallback == null) throw new NullPointerException("HttpCallback must not null!");
        run(httpCallback, buildBody(null));
    }

    public void upload(UploadCallback uploadCallback) {
        if (uploadCallback == null) throw new NullPointerException("UploadCallback must not null!");
        run(uploadCallback, buildBody(uploadCallback));
    }

    @SuppressWarnings("unchecked")
    private void run(final HttpCallback cb, RequestBody body) {
        this.callback = cb;
        cb.setTag(TextUtils.isEmpty(tag) ? String.valueOf(System.currentTimeMillis()) : tag);
        final Request.Builder rb = new Request.Builder().url(buildUrl());
        for (Map.Entry<String, Object> e : header.entrySet()) {
            rb.header(e.getKey(), encodeHeaderValue(e.getValue()));
        }
        if (get) rb.get(); else rb.post(body);
        final Request req = rb.build();
        synchronized (LIVE) {
            LIVE.add(cb);
        }
        Observable<String> observable = Observable.<String>create(emitter -> {
            Call call = Configure.get().client().newCall(req);
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new HttpCallback.HttpException(response.code(), "服务器错误(" + response.code() + ")");
                }
                emitter.onNext(text);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    synchronized (LIVE) {
                        LIVE.remove(cb);
                    }
                });
        if (lifecycle != null) {
            observable = observable.compose(lifecycle.bindToLifecycle());
        }
        observable.subscribe(cb.observer());
    }

    private HttpUrl buildUrl() {
        String base = TextUtils.isEmpty(baseUrl) ? Configure.get().baseUrl : baseUrl;
        String url = (base == null ? "" : base) + (apiUrl == null ? "" : apiUrl);
        HttpUrl httpUrl = rewrite(HttpUrl.get(url));
        if (get && !parameter.isEmpty()) {
            HttpUrl.Builder ub = httpUrl.newBuilder();
            for (Map.Entry<String, Object> e : parameter.entrySet()) {
                ub.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            httpUrl = ub.build();
        }
        return httpUrl;
    }

    private RequestBody buildBody(UploadCallback uploadCallback) {
        if (get) return null;
        if (fileMap != null && !fileMap.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : parameter.entrySet()) {
                mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
            int index = 1;
            for (Map.Entry<String, File> e : fileMap.entrySet()) {
                File f = e.getValue();
                mb.addFormDataPart(e.getKey(), f.getName(), new FileBody(f, index++, fileMap.size(), uploadCallback));
            }
            return mb.build();
        }
        if (!TextUtils.isEmpty(bodyString)) {
            String mediaType = isJson ? "application/json; charset=utf-8" : "text/plain;charset=utf-8";
            return RequestBody.create(MediaType.parse(mediaType), bodyString);
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (Map.Entry<String, Object> e : parameter.entrySet()) {
            fb.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return fb.build();
    }

    /** Replaces scheme, host and port by the "backend.url" origin when that property is set. */
    public static HttpUrl rewrite(HttpUrl url) {
        String backend = System.getProperty(BACKEND_URL_PROPERTY);
        if (TextUtils.isEmpty(backend)) return url;
        HttpUrl origin = HttpUrl.get(backend);
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }

    /** Header values as the library sends them: null as "null", line breaks dropped, non-ASCII URL-encoded. */
    static String encodeHeaderValue(Object value) {
        String s = String.valueOf(value).replace("\n", "");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    return URLEncoder.encode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return "";
                }
            }
        }
        return s;
    }

    /** A file part that reports its progress to the upload callback on the main thread. */
    private static final class FileBody extends RequestBody {
        private final File file;
        private final int index;
        private final int count;
        private final UploadCallback callback;

        FileBody(File file, int index, int count, UploadCallback callback) {
            this.file = file;
            this.index = index;
            this.count = count;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("multipart/form-data");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long written = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.flush();
                    written += read;
                    if (callback != null) {
                        final long current = written;
                        AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onProgress(file, current, total,
                                total == 0 ? 1f : (float) current / total, index, count));
                    }
                }
            }
        }
    }

    /** Global configuration (timeout, time unit, default base URL, application context). */
    public static final class Configure {
        private static final Configure INSTANCE = new Configure();

        long timeout = 60;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        String baseUrl;
        Context context;
        Handler handler;
        private OkHttpClient client;

        private Configure() {
        }

        public static Configure get() {
            return INSTANCE;
        }

        public Configure timeout(long timeout) {
            this.timeout = timeout;
            client = null;
            return this;
        }

        public Configure timeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            client = null;
            return this;
        }

        public Configure baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Configure init(Context context) {
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            this.handler = new Handler(Looper.getMainLooper());
            return this;
        }

        public Context getContext() {
            return context;
        }

        public long getTimeout() {
            return timeout;
        }

        public TimeUnit getTimeUnit() {
            return timeUnit;
        }

        synchronized OkHttpClient client() {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(timeout, timeUnit)
                        .readTimeout(timeout, timeUnit)
                        .writeTimeout(timeout, timeUnit)
                        .build();
            }
            return client;
        }
    }

    /** Builds a request; set what the call needs, then build(). */
    public static final class Builder {
        boolean get;
        Map<String, Object> parameter;
        Map<String, Object> header;
        LifecycleProvider lifecycle;
        String tag;
        Map<String, File> fileMap;
        String baseUrl;
        String apiUrl;
        String bodyString;
        boolean isJson;

        public Builder() {
        }

        public Builder get() {
            this.get = true;
            return this;
        }

        public Builder post() {
            this.get = false;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        /** Adds parameters (query for GET, form fields for POST without a body string). */
        public Builder addParameter(Map<String, Object> parameter) {
            if (this.parameter == null) this.parameter = new TreeMap<>();
            if (parameter != null) this.parameter.putAll(parameter);
            return this;
        }

        /** The request body; when set, parameters are not sent for POST. */
        public Builder setBodyString(String bodyString, boolean isJson) {
            this.bodyString = bodyString;
            this.isJson = isJson;
            return this;
        }

        public Builder addHeader(Map<String, Object> header) {
            if (this.header == null) this.header = new TreeMap<>();
            if (header != null) this.header.putAll(header);
            return this;
        }

        public Builder file(Map<String, File> file) {
            this.fileMap = file;
            return this;
        }

        public Builder lifecycle(LifecycleProvider lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public HttpClientConfig build() {
            return new HttpClientConfig(this);
        }
    }
}
