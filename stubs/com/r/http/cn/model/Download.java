// Stand-in for the RHttp library (com.r.http.cn, unserved): one download item (server URL, local file, state,
// sizes and its callback), run by RDownLoad. Its fields are client-side only, so Gson and Intents skip them.
package com.r.http.cn.model;

import com.r.http.cn.load.download.DownloadCallback;

import java.io.Serializable;

public class Download implements Serializable {

    public enum State {
        NONE, WAITING, LOADING, PAUSE, ERROR, FINISH
    }

    private transient String localUrl;
    private transient String serverUrl;
    private transient State state = State.NONE;
    private transient long currentSize;
    private transient long totalSize;
    private transient DownloadCallback callback;

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public State getState() {
        return state == null ? State.NONE : state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public DownloadCallback getCallback() {
        return callback;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }
}
