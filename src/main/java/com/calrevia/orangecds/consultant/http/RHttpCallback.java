package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.callback.HttpCallback;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.Response;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 封装了网络请求后数据处理
 *
 * @param <T>
 */
public abstract class RHttpCallback<T> extends HttpCallback<T> {
    private String responseText;
    private Response response;

    /**
     * Keeps the raw text and parsed Response for the getters below. Status 101 opens
     * Login while Home is still the top screen, then runs refreshHome, before the success check,
     * so it runs on either branch.
     */
    @Override
    public T convert(String responseText) {
        this.responseText = responseText;
        LogUtils.e("Receive = " + responseText);
        // A new default Gson, not CommandFactory's, so the shared date pattern does not apply to
        // this parse.
        response = new Gson().fromJson(this.responseText, Response.class);
        //解析结果
        int code = response.getStatus();
        String msg = response.getMsg();
        JsonElement data = response.getData();
        if (code == 101) {
            AppSession.goLogin();
            AppSession.refreshHome();
        }
        // On failure the code and message go to onError(int, String) and null is returned in place of
        // parsed data.
        if (response.isSuccess()) {
            return parseData(data);
        } else {
            onError(code, msg);
            return null;
        }
    }

    public T parseData(JsonElement data) {
        return convert(data);
    }

    public T convert(JsonElement data) {
        return onConvert(data);
    }

    public T onConvert(JsonElement data) {
        return parseResult(data);
    }

    protected T parseResult(JsonElement data) {
        return null;
    }

    /**
     * Null until a body has been parsed, or when the body carried no pageable part.
     */
    public PageableBean getPageable() {
        if (response != null && response.getPageable() != null)
            return response.getPageable();
        else
            return null;
    }

    @Override
    public boolean isBusinessOk() {
        return response.isSuccess();
    }

    public String getResponseText() {
        return responseText;
    }

    // The screens' callbacks name each hook in one of several ways; every name hands on to the next.
    @Override
    public void onError(int code, String msg) {
        onFailure(code, msg);
    }

    public void onFailure(int code, String msg) {
        response(code, msg);
    }

    public void response(int code, String msg) {
    }

    @Override
    public void onSuccess(T value) {
        response(value);
    }

    public void response(T value) {
        handleSuccess(value);
    }

    public void handleSuccess(T value) {
    }

    @Override
    public void onCancel() {
        onComplete();
    }

    public void onComplete() {
        onFinish();
    }

    public void onFinish() {
        responseText();
    }

    public void responseText() {
    }
}
