/*
 * Base of the unasked packets; it holds the shared head, and its protected constructor lets only
 * subclasses and this package create one.
 */
package cn.jpush.client.protocol.packet;

import cn.jpush.protocol.common.command.PacketHead;

/** A packet the push server sent unasked. */
public class Packet {

    private final PacketHead head;

    protected Packet(PacketHead head) {
        this.head = head;
    }

    public PacketHead getHead() {
        return head;
    }
}
