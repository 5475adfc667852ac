// Stand-in for the NetEase NIM SDK (unserved): a custom (command) notification with a text content.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * Only the content is kept; the SDK's notification also has sender and session fields.
 */
public class CustomNotification implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
