/*
 * Envelope of a file store reply. The data field stays an untyped Gson JsonElement so each caller
 * maps it to its own type.
 */
package com.calrevia.orangecds.consultant.model;

import com.google.gson.JsonElement;
import java.io.Serializable;

/**
 * Reply envelope of the file store (upload and file records); its status is a string, "200" is success.
 */
public class FIleResponse implements Serializable {

    private String status;
    private String message;
    private JsonElement data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Compares with the constant first, so a null status gives false instead of throwing; only
        // the exact text "200" counts, so "200 " with a space fails.
        return "200".equals(status);
    }
}
