/*
 * Holds one process-wide chat on/off flag, changed through the single shared instance.
 */
package com.calrevia.orangecds.consultant.yunchat;

/**
 * 聊天功能开关
 */
public class ChatOptions {

    private static final ChatOptions instance = new ChatOptions();

    private boolean enabled;

    public static ChatOptions getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
