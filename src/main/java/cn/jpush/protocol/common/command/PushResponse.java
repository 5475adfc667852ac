/*
 * Holds the head of an answer, built from the request id with address 0.
 */
package cn.jpush.protocol.common.command;

/** The server's answer to a PushCommand, carrying the command's request id. */
public class PushResponse {

    private final PacketHead head;

    public PushResponse(long rid) {
        this.head = new PacketHead(rid, 0);
    }

    public PacketHead getHead() {
        return head;
    }
}
