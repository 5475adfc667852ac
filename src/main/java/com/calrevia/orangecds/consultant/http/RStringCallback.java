package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.b.b_2;
import com.calrevia.orangecds.consultant.model.ResponseStr;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

/**
 * 封装了网络请求后数据处理
 *
 * @param <T>
 */
public abstract class RStringCallback<T> extends b_2<T> {
    private ResponseStr response;


    /**
     * Same flow as RHttpCallback, but the data field is a plain string passed to parseData
     * unparsed; status 101 still runs the login steps first.
     */
    @Override
    public T b(String responseText) {
        response = new Gson().fromJson(responseText, ResponseStr.class);
        //解析结果
        int code = response.getStatus();
        String msg = response.getMsg();
        String stringData = response.getData();
        if (code == 101) {
            AppSession.refreshHome();
            AppSession.goLogin();
        }
        if (response.isSuccess()) {
            return parseData(stringData);
        } else {
            b(code, msg);
            return null;
        }
    }

    public abstract T parseData(String data);

    /**
     * For subclasses that turn JSON inside the string data into objects; the raw TypeToken means
     * the result is cast to T without a check.
     */
    public T parseJson(JsonElement data, TypeToken type) {
        return new Gson().fromJson(data, type.getType());
    }

    @Override
    public boolean d() {
        return response.isSuccess();
    }

    @Override
    public abstract void b(int code, String msg);

    @Override
    public abstract void b(T value);

    @Override
    public abstract void c();

}
