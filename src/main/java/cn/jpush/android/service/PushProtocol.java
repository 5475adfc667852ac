/*
 * Keeps one socket per sender id in a shared map. InitPush must run first; every later call looks
 * up the connection by the same sender and returns -1 if there is none. All requests go through
 * send and all answers through receive. Any I/O error or end of stream closes the connection and
 * removes it, so after a failure the caller must call InitPush again. The stopped check happens
 * only in send, so reads for a stopped sender still work until stop closes the socket.
 */
package cn.jpush.android.service;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The connection to the push server, one per sender id. Requests go out as one line of
 * tab-separated fields; each answer comes back as one line, which the Recv/Log calls copy into the
 * caller's buffer for MessageParser.
 * Return codes: 0 done; -1 no connection or no answer; -991 the sender was stopped.
 */
public final class PushProtocol {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Concurrent because connect, send, receive and close can run for the same or different
     * senders on different threads.
     */
    private static final Map<Long, Connection> connections = new ConcurrentHashMap<Long, Connection>();

    /**
     * One reader is created per connection and kept. Its buffer can already hold the start of the
     * next answer line, and a fresh reader for each read would lose those bytes.
     */
    private static final class Connection {
        final Socket socket;
        final BufferedReader reader;
        final OutputStream out;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
            this.out = socket.getOutputStream();
        }
    }

    public static int InitPush(long sender, String host, int port) {
        // Any earlier connection for this sender is closed first, so a reconnect never leaves an
        // old socket open.
        close(sender);
        Socket socket = new Socket();
        try {
            // Waits at most 3000 ms for the connection. On failure the socket is closed, nothing
            // is stored and the result is -1.
            socket.connect(new InetSocketAddress(host, port), 3000);
            connections.put(sender, new Connection(socket));
            return 0;
        } catch (IOException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            return -1;
        }
    }

    public static int RegPush(long sender, int requestId, String packageName, String rid, String deviceInfo,
                              String uids) {
        // Unlike the other request methods, this returns the raw send result. For example,
        // RegPush(1, 7, "a", "", "d", "u") writes "REG\t7\ta\t\td\tu\n" and returns 13, the byte
        // count.
        return send(sender, "REG", requestId, packageName, rid, deviceInfo, uids);
    }

    /** Copies the next answer into out; returns its length, or -1. */
    public static int RecvPush(long sender, byte[] out, int timeoutSeconds) {
        // A read timeout throws an IOException, so it also closes the connection.
        return receive(sender, out, timeoutSeconds);
    }

    /** Logs the registered device in; the answer lands in out. */
    public static int LogPush(long sender, int requestId, byte[] out, long uid, String key, String packageName,
                              int version, short protocol) {
        // A send failure is returned as it is, so a stopped sender gives -991 here.
        int sent = send(sender, "LOG", requestId, uid, key, packageName, version, protocol);
        if (sent < 0) {
            return sent;
        }
        // Always waits up to 30 seconds. An empty answer line has length 0 and counts as failure,
        // just like no answer.
        return receive(sender, out, 30) > 0 ? 0 : -1;
    }

    public static int TagAlias(long sender, Long rid, int retry, long timestamp, String appKey, String payload) {
        // This method and the two acknowledgement methods below turn every send failure, including
        // -991, into -1 and every success into 0.
        return send(sender, "TAG", rid, retry, timestamp, appKey, payload) < 0 ? -1 : 0;
    }

    public static int MsgResponse(long session, int code, long uid, byte type, long messageId, long ip, int sid) {
        return send(session, "MSG_ACK", code, uid, type, messageId, ip, sid) < 0 ? -1 : 0;
    }

    public static int CtrlResponse(long session, int code, long uid, long messageId, int seq, int sid) {
        return send(session, "CTRL_ACK", code, uid, messageId, seq, sid) < 0 ? -1 : 0;
    }

    public static void close(long sender) {
        // The connection is removed from the map before its socket closes, so other callers stop
        // finding it. The call does nothing when the sender has no connection.
        Connection connection = connections.remove(sender);
        if (connection != null) {
            try {
                connection.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static int send(long sender, String command, Object... fields) {
        // Checked before the connection is looked up, so a stopped sender gets -991 even while its
        // socket is still open.
        if (ProcessState.stopped.contains(sender)) {
            return -991;
        }
        Connection connection = connections.get(sender);
        if (connection == null) {
            return -1;
        }
        StringBuilder line = new StringBuilder(command);
        for (Object field : fields) {
            // Every field goes through String.valueOf, so null becomes "null". Tabs and newlines
            // become spaces, which keeps each field one column and the whole request one line:
            // "a\tb" is sent as "a b".
            line.append('\t').append(String.valueOf(field).replace('\t', ' ').replace('\n', ' '));
        }
        byte[] bytes = line.append('\n').toString().getBytes(UTF8);
        try {
            // Locking on the connection keeps two threads from interleaving their bytes inside one
            // request line.
            synchronized (connection) {
                connection.out.write(bytes);
                connection.out.flush();
            }
            // The count covers the trailing newline and counts UTF-8 bytes, not characters.
            return bytes.length;
        } catch (IOException e) {
            close(sender);
            return -1;
        }
    }

    private static int receive(long sender, byte[] out, int timeoutSeconds) {
        Connection connection = connections.get(sender);
        if (connection == null) {
            return -1;
        }
        try {
            // setSoTimeout takes milliseconds, so seconds are multiplied by 1000; a value of 0
            // waits without limit.
            connection.socket.setSoTimeout(timeoutSeconds * 1000);
            String line = connection.reader.readLine();
            // readLine returns null when the server has closed the stream, so the dead connection
            // is dropped.
            if (line == null) {
                close(sender);
                return -1;
            }
            byte[] bytes = line.getBytes(UTF8);
            // The limit is in UTF-8 bytes, so "é" needs two bytes of room. An answer that does not
            // fit gives -1 but leaves the connection open.
            if (bytes.length > out.length) {
                return -1;
            }
            System.arraycopy(bytes, 0, out, 0, bytes.length);
            return bytes.length;
        } catch (IOException e) {
            close(sender);
            return -1;
        }
    }
}
