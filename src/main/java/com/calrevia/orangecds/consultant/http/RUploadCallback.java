package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.callback.UploadCallback;
import com.calrevia.orangecds.consultant.model.FIleResponse;

import java.io.File;

/**
 * Upload counterpart of RHttpCallback; bodies are read as FIleResponse rather than Response.
 */
public abstract class RUploadCallback<T> extends UploadCallback<T> {

    private FIleResponse response;

    /**
     * No 101 login handling here. On failure onError(int, String) gets -1 as the code and the response
     * status as the message.
     */
    @Override
    public T convert(String responseText) {
        response = new Gson().fromJson(responseText, FIleResponse.class);
        //解析结果
        if (response.isSuccess()) {
            return parseData(response.getData());
        } else {
            onError(-1, response.getStatus());
            return null;
        }
    }

    public abstract T parseData(JsonElement data);

    @Override
    public boolean isBusinessOk() {
        return response.isSuccess();
    }

    @Override
    public abstract void onError(int code, String msg);

    @Override
    public abstract void onProgress(File file, long currentSize, long totalSize, float progress, int currentIndex, int totalFile);

    // The screens' callbacks name these hooks in one of two ways; each name hands on to the next.
    @Override
    public void onSuccess(T value) {
        response(value);
    }

    public void response(T value) {
    }

    @Override
    public void onCancel() {
        onComplete();
    }

    public void onComplete() {
    }
}
