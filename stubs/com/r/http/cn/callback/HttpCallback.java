// Stand-in for the RHttp library (com.r.http.cn, unserved): request callback. Receives the response text of a
// request run by HttpClientConfig, converts it and reports success, business/HTTP errors or cancellation.
package com.r.http.cn.callback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class HttpCallback<T> {

    private Disposable disposable;
    private boolean delivered;
    private boolean cancelled;
    private String tag;

    /** Turns the response text into the result; may report a business error itself. */
    public abstract T convert(String data);

    public abstract void onSuccess(T value);

    public abstract void onError(int code, String desc);

    public abstract void onCancel();

    /** Whether the last converted response was a business success. */
    public abstract boolean isBusinessOk();

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    /** Cancels the request; onCancel is called when no result was delivered yet. */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (!delivered && !cancelled) {
            cancelled = true;
            onCancel();
        }
    }

    public boolean isDisposed() {
        return disposable == null || disposable.isDisposed();
    }

    /** The observer HttpClientConfig subscribes with; it hands the request's events to this callback. */
    public Observer<String> observer() {
        return new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String text) {
                deliver(text);
            }

            @Override
            public void onError(Throwable e) {
                fail(e);
            }

            @Override
            public void onComplete() {
                // The lifecycle ended the request before any response arrived.
                if (!delivered && !cancelled) {
                    cancelled = true;
                    try {
                        onCancel();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
    }

    private void deliver(String text) {
        delivered = true;
        T result;
        try {
            result = convert(text);
        } catch (Exception e) {
            e.printStackTrace();
            onError(-1, "数据解析错误");
            return;
        }
        try {
            if (isBusinessOk()) {
                onSuccess(result);
            }
        } catch (RuntimeException e) {
            // Like the library, a failing screen callback must not tear down the request pipeline.
            e.printStackTrace();
        }
    }

    private void fail(Throwable e) {
        delivered = true;
        int code = e instanceof HttpException ? ((HttpException) e).getCode() : -1;
        String msg = e instanceof HttpException ? e.getMessage() : "网络连接失败";
        try {
            onError(code, msg);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    /** A response with a non-2xx HTTP status. */
    public static class HttpException extends Exception {
        private final int code;

        public HttpException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
