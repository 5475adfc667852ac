/*
 * Gives each connection run a sender id and tracks which ids were stopped. Every new instance
 * takes the next value from pid, so ids run 1, 2, 3 and pid always holds the newest. stop()
 * records the id in stopped and closes its socket. After that, PushProtocol refuses to send for it
 * and returns -991.
 */
package cn.jpush.android.service;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/** The connection run of the push part: its sender id, and whether it was stopped. */
public class ProcessState {

    /** Sender id of the current connection. */
    public static final AtomicLong pid = new AtomicLong();
    /** Set while a request is on the wire. */
    public static final AtomicBoolean busy = new AtomicBoolean();
    /**
     * Ids are only ever added here, never removed, so a stopped id stays stopped. The
     * copy-on-write set lets many threads read it while stop writes it.
     */
    static final Set<Long> stopped = new CopyOnWriteArraySet<Long>();

    private final long sender;

    public ProcessState() {
        // Taken once in the constructor, so an instance keeps its id even after newer instances
        // move pid on.
        this.sender = pid.incrementAndGet();
    }

    public long getSender() {
        return sender;
    }

    public boolean isStopped() {
        return stopped.contains(sender);
    }

    public void stop() {
        stopped.add(sender);
        // The id is marked stopped before the socket closes, so a send that races with stop sees
        // -991 rather than a missing connection.
        PushProtocol.close(sender);
    }
}
