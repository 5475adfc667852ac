package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.r.http.cn.b.b_2;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.Response;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 封装了网络请求后数据处理
 *
 * @param <T>
 */
public abstract class RHttpCallback<T> extends b_2<T> {
    private String responseText;
    private Response response;

    /**
     * Keeps the raw text and parsed Response for the getters below. Status 101 triggers
     * refreshHome and goLogin before the success check, so it runs on either branch.
     */
    @Override
    public T b(String responseText) {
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
            AppSession.refreshHome();
            AppSession.goLogin();
        }
        // On failure the code and message go to b(int, String) and null is returned in place of
        // parsed data.
        if (response.isSuccess()) {
            return parseData(data);
        } else {
            b(code, msg);
            return null;
        }
    }

    public abstract T parseData(JsonElement data);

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
    public boolean d() {
        return response.isSuccess();
    }

    public String getResponseText() {
        return responseText;
    }

    @Override
    public abstract void b(int code, String msg);

    @Override
    public abstract void b(T value);

    @Override
    public abstract void c();
}
