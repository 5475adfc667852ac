/*
 * Maps the JSON envelope of a server reply through Gson, with the keys message, status, data and
 * pageable bound to fields by @SerializedName; data stays an untyped JsonElement for callers to
 * convert later.
 */
package com.calrevia.orangecds.consultant.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response implements Serializable {

    @SerializedName("message")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("data")
    private JsonElement data;
    @SerializedName("pageable")
    private PageableBean pageable;


    public Response(){

    }

    /**
     * Only a status of exactly 200 counts as success; 201 or any other value returns false.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public String toString() {
        // Labels the values code, msg and result instead of their JSON keys, and serializes data
        // with a new Gson on each call, which renders a null data as null.
        return "[http response]{"
                + "\"code\": " + status
                + "," + "\"msg\":" + msg
                + "," + "\"result\":" + new Gson().toJson(data)
                + "}";
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public PageableBean getPageable() {
        return pageable;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }
}
