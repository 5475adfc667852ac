/*
 * A server packet carrying a control command. It holds the head, the message id and the JSON body
 * as text, all fixed at construction.
 */
package cn.jpush.client.protocol.packet;

import cn.jpush.protocol.common.command.PacketHead;

/** A control command with a JSON body. */
public class ControlPacket extends Packet {

    private final long messageId;
    private final String body;

    public ControlPacket(PacketHead head, long messageId, String body) {
        super(head);
        this.messageId = messageId;
        this.body = body;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getBody() {
        return body;
    }
}
