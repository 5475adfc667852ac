// Stand-in for the push server (a service of others that can't be had): a small TCP server on this machine that answers
// the line protocol of cn.jpush.android.service.PushProtocol: REG registers a device and gives its ids,
// LOG logs a registered device in and is kept as its login report. Acks and tag requests are read and
// not answered. start() listens on a free local port and sets the System property push.server to it.
package pushserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs on the loopback address only, on a port the system picks; a daemon thread accepts
 * connections, and each connection gets its own daemon thread that reads tab-separated lines and
 * writes any answer back. Each REG that names a package gets a fresh register id and session
 * token; it keeps its registration id only when that id is already registered for the same
 * package. A LOG is accepted only when the register id is known, the key equals the lowercase MD5
 * hex of that device's session token, and the package matches. Device and login records live in
 * concurrent collections shared by all connection threads, and the getters return copies.
 */
public final class LocalPushServer {

    public static final String SERVER_PROPERTY = "push.server";
    /** Heartbeat interval (s) the server hands out at login. */
    public static final int INTERVAL = 290;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static LocalPushServer instance;

    /** A device the server registered. */
    public static final class Device {
        public final long registerId;
        public final String sessionToken;
        public final String deviceId;
        public final String registrationId;
        public final String packageName;
        public final String deviceInfo;

        Device(long registerId, String sessionToken, String deviceId, String registrationId, String packageName,
               String deviceInfo) {
            this.registerId = registerId;
            this.sessionToken = sessionToken;
            this.deviceId = deviceId;
            this.registrationId = registrationId;
            this.packageName = packageName;
            this.deviceInfo = deviceInfo;
        }
    }

    /** A login a registered device reported. */
    public static final class Login {
        public final long registerId;
        public final String packageName;
        public final int version;
        public final long time;

        Login(long registerId, String packageName, int version, long time) {
            this.registerId = registerId;
            this.packageName = packageName;
            this.version = version;
            this.time = time;
        }
    }

    private final ServerSocket serverSocket;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextRegisterId = new AtomicLong(100000);
    private final Map<String, Device> devices = new ConcurrentHashMap<String, Device>();
    private final List<Login> logins = new CopyOnWriteArrayList<Login>();

    private LocalPushServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                accept();
            }
        }, "push-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts the server once per JVM and points the app at it. */
    public static synchronized LocalPushServer start() {
        if (instance == null) {
            try {
                instance = new LocalPushServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(SERVER_PROPERTY, "127.0.0.1:" + instance.serverSocket.getLocalPort());
        return instance;
    }

    public List<Device> getDevices() {
        return new ArrayList<Device>(devices.values());
    }

    public Device getDevice(String registrationId) {
        return devices.get(registrationId);
    }

    public List<Login> getLogins() {
        return new ArrayList<Login>(logins);
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }, "push-server-connection");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF8));
            OutputStream out = socket.getOutputStream();
            String line;
            while ((line = reader.readLine()) != null) {
                String answer = answer(line.split("\t", -1));
                if (answer != null) {
                    out.write((answer + "\n").getBytes(UTF8));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // REG requestId packageName rid deviceInfo uids
    // LOG requestId uid key packageName version protocol
    private String answer(String[] f) {
        if ("REG".equals(f[0]) && f.length >= 6) {
            return register(f[2], f[3], f[4], f[5]);
        }
        if ("LOG".equals(f[0]) && f.length >= 7) {
            return login(f[2], f[3], f[4], f[5]);
        }
        return null;
    }

    private String register(String packageName, String rid, String deviceInfo, String uids) {
        if (packageName.trim().isEmpty()) {
            return "0\t1005\tno package";
        }
        Device known = devices.get(rid);
        String registrationId = known != null && known.packageName.equals(packageName) ? rid : newRegistrationId();
        Device device = new Device(nextRegisterId.getAndIncrement(), hex(8), md5(uids).substring(0, 16),
                registrationId, packageName, deviceInfo);
        devices.put(registrationId, device);
        return "0\t0\t" + device.registerId + "\t" + device.sessionToken + "\t" + device.deviceId + "\t"
                + device.registrationId;
    }

    private String login(String uid, String key, String packageName, String version) {
        Device device = null;
        for (Device d : devices.values()) {
            if (String.valueOf(d.registerId).equals(uid)) {
                device = d;
            }
        }
        if (device == null) {
            return "1\t1008\tnot registered";
        }
        if (!md5(device.sessionToken).equals(key) || !device.packageName.equals(packageName)) {
            return "1\t1007\twrong key";
        }
        logins.add(new Login(device.registerId, packageName, Integer.parseInt(version), System.currentTimeMillis()));
        return "1\t0\t" + INTERVAL + "\t" + System.currentTimeMillis() / 1000;
    }

    private String newRegistrationId() {
        String id;
        do {
            id = new BigInteger(60, random).toString(16);
        } while (devices.containsKey(id));
        return id;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(UTF8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
