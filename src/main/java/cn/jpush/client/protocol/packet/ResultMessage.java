/*
 * Immutable record of a tag/alias answer. Its fields are public and final, set once by the
 * constructor and read directly by the handler.
 */
package cn.jpush.client.protocol.packet;

/** Result of a tag/alias request, handed to the request queue's handler (message 1009). */
public class ResultMessage {

    public final long delay;
    public final long rid;
    public final int code;
    public final Object data;
    public final int retry;

    public ResultMessage(long delay, long rid, int code, Object data, int retry) {
        this.delay = delay;
        this.rid = rid;
        this.code = code;
        this.data = data;
        this.retry = retry;
    }
}
