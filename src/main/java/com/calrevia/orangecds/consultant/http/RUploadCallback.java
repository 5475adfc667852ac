package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.b.c;
import com.calrevia.orangecds.consultant.model.FIleResponse;

import java.io.File;

/**
 * Upload counterpart of RHttpCallback; bodies are read as FIleResponse rather than Response.
 */
public abstract class RUploadCallback<T> extends c<T> {

    private FIleResponse response;

    /**
     * No 101 login handling here. On failure b(int, String) gets -1 as the code and the response
     * status as the message.
     */
    @Override
    public T b(String responseText) {
        response = new Gson().fromJson(responseText, FIleResponse.class);
        //解析结果
        if (response.isSuccess()) {
            return parseData(response.getData());
        } else {
            b(-1, response.getStatus());
            return null;
        }
    }

    public abstract T parseData(JsonElement data);

    @Override
    public boolean d() {
        return response.isSuccess();
    }

    @Override
    public abstract void b(int code, String msg);

    @Override
    public abstract void b(File file, long currentSize, long totalSize, float progress, int currentIndex, int totalFile);

    @Override
    public abstract void b(T value);

    @Override
    public abstract void c();
}
