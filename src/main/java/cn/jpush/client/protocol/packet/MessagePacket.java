/*
 * A server packet carrying a message. It holds the head from Packet plus the type, the id and the
 * text, all set once in the constructor.
 */
package cn.jpush.client.protocol.packet;

import cn.jpush.protocol.common.command.PacketHead;

/** A message: "line1\nline2\nparam" of the given type. */
public class MessagePacket extends Packet {

    private final int messageType;
    private final long messageId;
    /**
     * Raw text, not yet split into its lines and parameter.
     */
    private final String message;

    public MessagePacket(PacketHead head, int messageType, long messageId, String message) {
        super(head);
        this.messageType = messageType;
        this.messageId = messageId;
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getMessage() {
        return message;
    }
}
