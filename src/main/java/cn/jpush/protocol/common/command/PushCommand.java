/*
 * Base request to the push server. It pairs a command number with a head built from the request
 * id, and the head's address is always 0.
 */
package cn.jpush.protocol.common.command;

/** A request to the push server; command 10 is tag and alias. */
public class PushCommand {

    private final PacketHead head;
    private final int command;

    public PushCommand(int command, long rid) {
        this.command = command;
        this.head = new PacketHead(rid, 0);
    }

    public PacketHead getHead() {
        return head;
    }

    public int getCommand() {
        return command;
    }
}
