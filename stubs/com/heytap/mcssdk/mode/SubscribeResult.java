// Stand-in for the HeyTap/OPPO push SDK mcssdk (unserved push service): one alias, account or tag.
package com.heytap.mcssdk.mode;

public class SubscribeResult {

    private final String content;

    public SubscribeResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
