/*
 * Turns a raw HTTP response body into a typed value for the request library's HttpCallback. The
 * body is read as a ResponseStr whose data is a plain string. Status 101 sends the user to login
 * and refreshes home. On success the subclass's parseData builds the value; on failure the code
 * and message go to onError and null is returned. The parsed response stays in a field so that
 * isBusinessOk can read it after convert.
 */
package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.callback.HttpCallback;
import com.calrevia.orangecds.consultant.model.ResponseStr;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 封装了网络请求后数据处理
 *
 * @param <T>
 */
public abstract class RStringCallback<T> extends HttpCallback<T> {
    /**
     * Set only by convert. isBusinessOk reads it, so that method must run after convert.
     */
    private ResponseStr response;


    @Override
    public T convert(String responseText) {
        response = new Gson().fromJson(responseText, ResponseStr.class);
        //解析结果
        int code = response.getStatus();
        String msg = response.getMsg();
        String stringData = response.getData();
        // Checked before the success test, so the login redirect happens whichever branch follows.
        if (code == 101) {
            AppSession.goLogin();
            AppSession.refreshHome();
        }
        if (response.isSuccess()) {
            return parseData(stringData);
        } else {
            onError(code, msg);
            return null;
        }
    }

    /**
     * Called only when the status counts as success, and given the data string as it arrived.
     */
    public abstract T parseData(String data);

    /**
     * Helper for subclasses that hold JSON. The raw TypeToken supplies the target type.
     */
    public T parseJson(JsonElement data, TypeToken type) {
        return new Gson().fromJson(data, type.getType());
    }

    @Override
    public boolean isBusinessOk() {
        return response.isSuccess();
    }

    // The screens' callbacks name each hook in one of several ways; every name hands on to the next.
    @Override
    public void onError(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
    }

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
        onFinish();
    }

    public void onFinish() {
    }

}
