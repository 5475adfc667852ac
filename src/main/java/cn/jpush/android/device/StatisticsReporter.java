/*
 * Collects timed samples in a local statistics database and later sends them as one JSON report.
 * recordStatistic keys each sample by network type label, type number, SDK identifier and local
 * IP. It adds to that row's total, failure and duration-bucket counters, creating the row on first
 * use. reportStatistics turns the stored rows into a report for ReportSender.send and then empties
 * the table. Recording, reporting and clearing all hold the class monitor, so each runs alone.
 * JSON keys and log text pieces come from a string table filled once by the static initializer.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.database.Cursor;

import cn.jpush.android.SdkInfo;
import cn.jpush.android.data.StatisticsDatabase;
import cn.jpush.android.data.StatisticsRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsReporter {
    /**
     * Twenty-three entries filled by the static initializer. Entries 0 to 8 name the fields of
     * each record's JSON. Entries 9 to 17 supply the report's top-level keys, its fixed value and
     * its date pattern. Entries 18 to 22 are the log text pieces used in recordStatistic.
     */
    private static final String[] strings;

    /**
     * Builds the detailed form of a record: the same five top-level fields as toBasicJson plus a
     * nested object holding the fast, medium and slow counts. Failure and extra counts are not
     * written. A JSONException stops filling and returns whatever fields were already put.
     */
    private static JSONObject toFullJson(StatisticsRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put(strings[3], record.getNetworkType());
            json.put(strings[2], record.getIdentifier());
            json.put(strings[0], record.getIpAddress());
            json.put(strings[1], record.getType());
            json.put(strings[4], record.getTotalCount());
            JSONObject durations = new JSONObject();
            durations.put(strings[8], record.getFastCount());
            durations.put(strings[6], record.getMediumCount());
            durations.put(strings[5], record.getSlowCount());
            json.put(strings[7], durations);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * A null context is ignored. Otherwise the cached rows are sent and then deleted. resetCache
     * runs whatever reportCachedData did, so rows are cleared even when statistics are disabled or
     * building or sending the report threw.
     */
    public static void reportStatistics(Context context) {
        if (context != null) {
            reportCachedData(context);
            resetCache(context);
        }
    }

    /**
     * The whole body runs under the class monitor, the same one held by reportCachedData and the
     * synchronized resetCache. A sample is therefore never written while a report or clear is in
     * progress.
     */
    public static void recordStatistic(Context context, int type, long duration, int failures) {
        int fastCount;
        int mediumCount;
        int slowCount;
        synchronized (StatisticsReporter.class) {
            Logger.info();
            String networkTypeLabel = DeviceUtils.getNetworkTypeLabel(context);
            // A null identifier becomes an empty string, so neither the key nor the stored column
            // ever contains the text null.
            String identifier = SdkInfo.getIdentifier() == null ? "" : SdkInfo.getIdentifier();
            // Parts are joined with no separator: label "net", type 12 and identifier "ab" give
            // "net12ab" followed by the IP text.
            String key = networkTypeLabel + "" + type + "" + identifier + "" + DeviceUtils.getLocalIpAddress();
            new StringBuilder(strings[21]).append(key).append(strings[22]).append(duration);
            Logger.debug();
            // durations are only bucketed (<= 1s, <= 3s, longer) when nothing failed
            if (failures == 0) {
                // A duration of 1000 counts as fast, 3000 as medium and 3001 as slow. For example,
                // 2500 gives fast 0, medium 1 and slow 0, so exactly one bucket is 1 whenever
                // there are no failures.
                fastCount = duration <= 1000 ? 1 : 0;
                mediumCount = (duration <= 1000 || duration > 3000) ? 0 : 1;
                slowCount = duration > 3000 ? 1 : 0;
            } else {
                // A failed sample still raises the total and failure counts below but leaves every
                // duration bucket unchanged.
                slowCount = 0;
                fastCount = 0;
                mediumCount = 0;
            }
            // A null instance or a failed open(true) skips the sample entirely; nothing is queued
            // for a later attempt.
            StatisticsDatabase database = StatisticsDatabase.getInstance(context);
            if (database != null) {
                if (!database.open(true)) {
                    Logger.error();
                } else {
                    if (database.contains(key)) {
                        new StringBuilder(strings[18]).append(key).append(strings[19]);
                        Logger.info();
                        Cursor cursor = null;
                        try {
                            cursor = database.query(key);
                            if (cursor == null) {
                                Logger.warn();
                            }
                            StatisticsRecord record = database.readRecord(cursor);
                            if (record != null) {
                                // Failures and buckets are added to the stored values, the total
                                // rises by one and the extra count is carried over unchanged.
                                // Example: stored total 4, failures 1, fast 2, plus a fast sample
                                // with no failures, gives total 5, failures 1, fast 3.
                                database.update(key, networkTypeLabel, identifier, DeviceUtils.getLocalIpAddress(), type + "", failures + record.getFailureCount(), 1 + record.getTotalCount(), fastCount + record.getFastCount(), mediumCount + record.getMediumCount(), slowCount + record.getSlowCount(), 0 + record.getExtraCount());
                            } else {
                                // No record could be read for an existing key, so this sample is
                                // dropped rather than inserted.
                                Logger.warn();
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e) {
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Throwable t) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throw t;
                        }
                    } else {
                        new StringBuilder(strings[18]).append(key).append(strings[20]);
                        Logger.info();
                        // First sample for this key: total 1, failures as passed, at most one
                        // bucket set, and the extra count starting at 0.
                        database.insert(key, networkTypeLabel, identifier, DeviceUtils.getLocalIpAddress(), type + "", failures, 1, fastCount, mediumCount, slowCount, 0);
                    }
                    database.close();
                }
            }
        }
    }

    /**
     * Builds the short form of a record with only the network type, identifier, IP, type and
     * total, used for rows from queryRecords. A JSONException returns the partly filled object.
     */
    private static JSONObject toBasicJson(StatisticsRecord record) {
        JSONObject json = new JSONObject();
        try {
            json.put(strings[3], record.getNetworkType());
            json.put(strings[2], record.getIdentifier());
            json.put(strings[0], record.getIpAddress());
            json.put(strings[1], record.getType());
            json.put(strings[4], record.getTotalCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Does nothing unless statistics are enabled. Otherwise it builds one JSON object with the
     * uid, a fixed value, the formatted SDK timestamp, two row counts and two record arrays, then
     * passes it to ReportSender.send. Any Exception while building or sending is logged and leads
     * only to closing the cursor and database, so the caller never sees it. Errors are rethrown
     * after the same cleanup.
     */
    private static void reportCachedData(Context context) {
        synchronized (StatisticsReporter.class) {
            if (SdkInfo.isStatisticsEnabled()) {
                JSONObject json = new JSONObject();
                StatisticsDatabase database = StatisticsDatabase.getInstance(context);
                Cursor cursor = null;
                try {
                    json.put(strings[17], SdkInfo.getUid());
                    json.put(strings[10], strings[16]);
                    // SimpleDateFormat built this way uses the default locale and time zone, so
                    // the formatted text depends on device settings.
                    json.put(strings[9], new SimpleDateFormat(strings[14]).format(new Date(SdkInfo.getTimestamp())));
                    if (!database.open(false)) {
                        Logger.error();
                        if (database != null) {
                            database.close();
                        }
                    } else {
                        // count is called with true and then with false, and the two results go
                        // under separate keys.
                        json.put(strings[12], database.count(true));
                        json.put(strings[15], database.count(false));
                        JSONArray basicRecords = new JSONArray();
                        cursor = database.queryRecords();
                        if (cursor != null) {
                            // The do-while reads the current row before moving, so it relies on
                            // the cursor from queryRecords already standing on its first row. Rows
                            // that read as null or have an empty key are skipped.
                            do {
                                StatisticsRecord record = database.readRecord(cursor);
                                if (record == null || StringUtil.isEmpty(record.getKey())) {
                                    Logger.debug();
                                } else {
                                    basicRecords.put(toBasicJson(record));
                                }
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                        json.put(strings[13], basicRecords);
                        JSONArray fullRecords = new JSONArray();
                        // The cursor variable is reused; the first cursor was already closed just
                        // above.
                        cursor = database.queryDetailedRecords();
                        if (cursor != null) {
                            do {
                                StatisticsRecord record = database.readRecord(cursor);
                                if (record == null || StringUtil.isEmpty(record.getKey())) {
                                    Logger.debug();
                                } else {
                                    fullRecords.put(toFullJson(record));
                                }
                            } while (cursor.moveToNext());
                            cursor.close();
                        }
                        json.put(strings[11], fullRecords);
                        // The database is closed before sending, so the send works only on the
                        // finished JSON. The class monitor is still held for the whole send.
                        database.close();
                        ReportSender.send(context, json);
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (database != null) {
                            database.close();
                        }
                    }
                } catch (JSONException e) {
                    Logger.error();
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (database != null) {
                        database.close();
                    }
                } catch (Exception e) {
                    Logger.error();
                    e.printStackTrace();
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (database != null) {
                        database.close();
                    }
                } catch (Throwable t) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (database != null) {
                        database.close();
                    }
                    throw t;
                }
            }
        }
    }

    /**
     * Being static synchronized, this locks the same class object as the other methods. The result
     * of open is not checked, and clear is called either way.
     */
    private static synchronized void resetCache(Context context) {
        StatisticsDatabase database = StatisticsDatabase.getInstance(context);
        if (database != null) {
            database.open(true);
            database.clear();
            database.close();
        }
    }

    // Decodes the string table with a rotating five-value XOR key.
    static {
        // Entries are filled in order 0 to 22. Because state starts at -1, the default case fills
        // entry 0. Each case n then fills entry n+1 and advances, and case 21 fills entry 22 and
        // publishes the array to strings.
        String[] decoded = new String[23];
        String encoded = "";
        int state = -1;
        int index = 0;
        outer:
        while (true) {
            char[] charArray = encoded.toCharArray();
            int length = charArray.length;
            int position = 0;
            // a one-character string is decoded before the length check
            boolean decodeNext = length == 1;
            while (true) {
                if (decodeNext) {
                    // Each character is XORed with the constant chosen by its position modulo 5,
                    // so positions 0, 5 and 10 share one constant. Position 7, for example, gives
                    // 7 % 5 = 2 and uses 6.
                    int next = position;
                    while (true) {
                        char c = charArray[position];
                        int key;
                        switch (next % 5) {
                            case 0:
                                key = 81;
                                break;
                            case 1:
                                key = 95;
                                break;
                            case 2:
                                key = 6;
                                break;
                            case 3:
                                key = 99;
                                break;
                            default:
                                key = 20;
                                break;
                        }
                        charArray[position] = (char) (c ^ key);
                        next++;
                        // With a non-empty array, one character is processed per pass and control
                        // returns to the length check.
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    // Advances past the character just processed, so every character is XORed
                    // exactly once.
                    position = next;
                    decodeNext = false;
                    continue;
                }
                // Once every character has been processed, the array becomes an interned String
                // stored at the current index. The state then selects the next index, and encoded
                // is replaced for the next entry.
                if (length <= position) {
                    String intern = new String(charArray).intern();
                    switch (state) {
                        case 0:
                            decoded[index] = intern;
                            encoded = "";
                            index = 2;
                            state = 1;
                            break;
                        case 1:
                            decoded[index] = intern;
                            encoded = "";
                            index = 3;
                            state = 2;
                            break;
                        case 2:
                            decoded[index] = intern;
                            encoded = "";
                            index = 4;
                            state = 3;
                            break;
                        case 3:
                            decoded[index] = intern;
                            encoded = "";
                            index = 5;
                            state = 4;
                            break;
                        case 4:
                            decoded[index] = intern;
                            encoded = "";
                            index = 6;
                            state = 5;
                            break;
                        case 5:
                            decoded[index] = intern;
                            encoded = "";
                            index = 7;
                            state = 6;
                            break;
                        case 6:
                            decoded[index] = intern;
                            encoded = "";
                            index = 8;
                            state = 7;
                            break;
                        case 7:
                            decoded[index] = intern;
                            encoded = "";
                            index = 9;
                            state = 8;
                            break;
                        case 8:
                            decoded[index] = intern;
                            encoded = "";
                            index = 10;
                            state = 9;
                            break;
                        case 9:
                            decoded[index] = intern;
                            encoded = "";
                            index = 11;
                            state = 10;
                            break;
                        case 10:
                            decoded[index] = intern;
                            encoded = "";
                            index = 12;
                            state = 11;
                            break;
                        case 11:
                            decoded[index] = intern;
                            encoded = "";
                            index = 13;
                            state = 12;
                            break;
                        case 12:
                            decoded[index] = intern;
                            encoded = "";
                            index = 14;
                            state = 13;
                            break;
                        case 13:
                            decoded[index] = intern;
                            encoded = "";
                            index = 15;
                            state = 14;
                            break;
                        case 14:
                            decoded[index] = intern;
                            encoded = "";
                            index = 16;
                            state = 15;
                            break;
                        case 15:
                            decoded[index] = intern;
                            encoded = "";
                            index = 17;
                            state = 16;
                            break;
                        case 16:
                            decoded[index] = intern;
                            encoded = "";
                            index = 18;
                            state = 17;
                            break;
                        case 17:
                            decoded[index] = intern;
                            encoded = "";
                            index = 19;
                            state = 18;
                            break;
                        case 18:
                            decoded[index] = intern;
                            encoded = "";
                            index = 20;
                            state = 19;
                            break;
                        case 19:
                            decoded[index] = intern;
                            encoded = "";
                            index = 21;
                            state = 20;
                            break;
                        case 20:
                            decoded[index] = intern;
                            encoded = "";
                            index = 22;
                            state = 21;
                            break;
                        case 21:
                            decoded[index] = intern;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = intern;
                            encoded = "";
                            index = 1;
                            state = 0;
                            break;
                    }
                    // Leaves the character loop so the outer loop starts again on the next entry's
                    // text.
                    break;
                }
                decodeNext = true;
            }
        }
    }
}
