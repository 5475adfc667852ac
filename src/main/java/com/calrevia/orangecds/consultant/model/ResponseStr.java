/*
 * A reply envelope read by Gson: status, message text and a plain-string data field. Callers test
 * isSuccess before reading data.
 */
package com.calrevia.orangecds.consultant.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Reply envelope whose data is a plain string; status 200 is success.
 */
public class ResponseStr implements Serializable {

    private int status;
    /**
     * Gson fills msg from the JSON key "message", so renaming the field leaves parsing unchanged.
     */
    @SerializedName("message")
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Only exactly 200 counts as success, so any other code, including other 2xx values, reads
        // as failure.
        return status == 200;
    }
}
