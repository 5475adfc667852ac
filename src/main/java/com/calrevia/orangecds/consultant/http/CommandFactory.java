/*
 * Wraps one shared, preconfigured Gson instance. It turns JSON text, or an already parsed
 * JsonElement, into beans, lists or a Response, and turns beans back into JSON text.
 */
package com.calrevia.orangecds.consultant.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.calrevia.orangecds.consultant.model.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CommandFactory {

    /**
     * Every method here uses this one instance, so Dates are always written with the pattern
     * yyyy-MM-dd HH:mm:ss.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 将json数据转化成javabean
     *
     * @param content json数据
     * @param type    对应的javabean的类型
     */
    public static <T> T parseObject(String content, Class<T> type) {
        return gson.fromJson(content, type);
    }

    public static <T> T parseObjectFromElement(JsonElement content, Class<T> type) {
        return gson.fromJson(content, type);
    }

    public static <T> String toJson(T bean) {

        return gson.toJson(bean);
    }

    /**
     * The TypeToken carries the element type that erasure strips from T. Without the token, Gson
     * could not tell which class to build for each list item.
     */
    public static <T> ArrayList<T> parseList(String content, TypeToken<ArrayList<T>> token) {
        return gson.fromJson(content, token.getType());
    }

    /**
     * The caller supplies the full target Type, for example from a TypeToken. The result goes back
     * as Response with no type check.
     */
    public static Response parseResponse(String content, Type type) {
        return gson.fromJson(content, type);
    }

    public static <T> ArrayList<T> parseListFromElement(JsonElement content, TypeToken<ArrayList<T>> token) {
        return gson.fromJson(content, token.getType());
    }

}
