/*
 * Parses a comma-separated server list into one main address and any number of backups. parseMain
 * reads only the first entry and parseBackup every later one, and both cut an entry with split at
 * its last colon. Until parseMain sets a host and a positive port, isInvalid reports true.
 */
package cn.jpush.android.service;

import java.util.ArrayList;
import java.util.List;

/** An access point of the push server: "host:port", then backups after commas. */
public class PushServer {

    private String host;
    private int port;
    private final List<String> backupHosts = new ArrayList<String>();
    private final List<Integer> backupPorts = new ArrayList<Integer>();

    public static PushServer create() {
        return new PushServer();
    }

    public void parseMain(String value) {
        if (value == null) {
            return;
        }
        // Only the text before the first comma counts, so "a:1,b:2" gives host a and port 1; a
        // port that isn't a number throws NumberFormatException out of this method.
        String[] main = split(value.split(",")[0]);
        if (main != null) {
            host = main[0];
            port = Integer.parseInt(main[1]);
        }
    }

    public void parseBackup(String value) {
        if (value == null) {
            return;
        }
        String[] parts = value.split(",");
        // Starts at 1 to skip the main entry. Each call appends, so parsing twice repeats the
        // backups; the two lists always grow together and stay index-aligned.
        for (int i = 1; i < parts.length; i++) {
            String[] backup = split(parts[i]);
            if (backup != null) {
                backupHosts.add(backup[0]);
                backupPorts.add(Integer.parseInt(backup[1]));
            }
        }
    }

    public boolean isInvalid() {
        return host == null || port <= 0;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public List<String> getBackupHosts() {
        return backupHosts;
    }

    public List<Integer> getBackupPorts() {
        return backupPorts;
    }

    private static String[] split(String address) {
        int colon = address.trim().lastIndexOf(':');
        // No colon (-1) or a leading colon (0) leaves no host, so the entry is dropped rather than
        // parsed.
        if (colon <= 0) {
            return null;
        }
        String trimmed = address.trim();
        return new String[]{trimmed.substring(0, colon), trimmed.substring(colon + 1)};
    }
}
