/*
 * Immutable packet head. The request id is boxed once in the constructor and kept, not boxed again
 * on each getRid call.
 */
package cn.jpush.protocol.common.command;

/** Head of a packet: request id and the sender's address. */
public class PacketHead {

    private final Long rid;
    private final long ip;

    public PacketHead(long rid, long ip) {
        this.rid = Long.valueOf(rid);
        this.ip = ip;
    }

    /** Always the same Long instance: handler messages are matched on it by identity. */
    public Long getRid() {
        return rid;
    }

    public long getIp() {
        return ip;
    }
}
