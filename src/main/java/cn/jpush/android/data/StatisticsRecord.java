/*
 * Holds one row of the statistics table. The fields are package-private so
 * StatisticsDatabase.readRecord fills them directly, while code outside the package only reads
 * them through getters. The counts (failures, total, fast, medium, slow and extra) are kept
 * exactly as stored.
 */
package cn.jpush.android.data;

/** Counters of one connection kind (network, type, identifier, ip) in StatisticsDatabase. */
public class StatisticsRecord {
    String key;
    String networkType;
    String identifier;
    String ipAddress;
    String type;
    int failureCount;
    int totalCount;
    int fastCount;
    int mediumCount;
    int slowCount;
    int extraCount;

    public String getKey() {
        return key;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getType() {
        return type;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getFastCount() {
        return fastCount;
    }

    public int getMediumCount() {
        return mediumCount;
    }

    public int getSlowCount() {
        return slowCount;
    }

    public int getExtraCount() {
        return extraCount;
    }
}
