/*
 * Serializable holder of a key string, a long time value and a params string. Gson matches fields
 * by name, so the JSON keys pri_key, current_time and params map straight onto the fields.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class Data implements Serializable {
    private String pri_key;
    private long current_time;
    private String params;

    public String getPri_key() {
        return pri_key;
    }

    public void setPri_key(String pri_key) {
        this.pri_key = pri_key;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
