// Stand-in for the HeyTap/OPPO push SDK mcssdk (unserved push service): a message for the app.
package com.heytap.mcssdk.mode;

public class AppMessage {

    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
