/*
 * Mutable holder for one push notification's ids, title, body, extra payload and the RomType of
 * the channel it targets, handed to PushCallback's arrival, click and shown callbacks. Fields
 * start at 0 or null until a setter fills them, and no setter validates its input.
 */
package com.calrevia.orangecds.consultant.push;

import com.calrevia.orangecds.consultant.push.b.RomType;

/**
 * 推送消息的信息
 */

public final class PushMessage {

    private int notifyId;//通知ID
    private String messageId;//消息ID
    private String title;//推送标题
    private String message;//推送内容
    private String extra;//推送的额外参数
    private RomType target;//推送目标接收方


    public int getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public RomType getTarget() {
        return target;
    }

    public void setTarget(RomType target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Built by string concatenation, so unset fields print as null and an unset notifyId as 0; the
     * output starts with Message{ rather than the class name.
     */
    @Override
    public String toString() {
        return "Message{" +
                "notifyID=" + notifyId +
                ", messageID='" + messageId + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", extra='" + extra + '\'' +
                ", target=" + target +
                '}';
    }
}
