/*
 * Collects DataRecord objects for a period set by a JSON config string and reports them in batches
 * through ReportSender. start() parses the config into a mode, level flags, a total duration and,
 * in mode 1, a flush interval, then marks the buffer active. add() and tick() check the elapsed
 * time against this shared state. They flush in mode 1 when the interval passes, and add() flushes
 * in mode 2 when the buffered size reaches 10240. Once the duration has passed they send a final
 * report and reset. Both methods do nothing unless the last start() succeeded.
 */
package cn.jpush.android.device;

import android.content.Context;

import java.util.ArrayList;

public final class ReportBuffer {
    /**
     * Twenty entries set by the static initializer: the log tag at index 2, the config keys and
     * mode values read by start(), the JSON keys and type value used by buildJson(), and log
     * message prefixes.
     */
    private static final String[] strings;
    private Context context;
    // 1 flushes on a timer, 2 flushes once the buffered size grows too large
    private int mode = 2;
    /**
     * Sum of getSize() over the records added since the last size-based flush; add() compares it
     * with 10240 in mode 2.
     */
    private int bufferedSize = 0;
    /**
     * Milliseconds between mode 1 flushes, converted from the seconds given in the config.
     */
    private long flushInterval = 0L;
    private long lastFlushTime = 0L;
    /**
     * Set only when start() succeeds; with duration, it decides when the buffer expires (now -
     * startTime >= duration).
     */
    private long startTime = 0L;
    /**
     * Total active time in milliseconds; 600 seconds in the config becomes 600000 here.
     */
    private long duration = 0L;
    /**
     * Bit set built by parseLevels (v=1, d=2, i=4, w=8, e=16) and cleared by reset().
     */
    protected int levelFlags = 0;
    /**
     * Set true only at the end of a successful start(), and false again after reset().
     */
    protected boolean active = false;
    /**
     * Also serves as the lock that add() and tick() take before changing the buffer.
     */
    private ArrayList<cn.jpush.android.data.DataRecord> records = new ArrayList<>();

    static {
        // decodes the string table in place
        String[] decoded = new String[20];
        String encoded = "";
        int step = -1;
        int index = 0;
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int decoding;
            if (length <= 1) {
                position = 0;
                decoding = 1;
            } else {
                position = 0;
                decoding = 0;
            }
            while (true) {
                if (decoding != 0) {
                    int keyIndex = position;
                    while (true) {
                        char current = chars[position];
                        int keySlot = keyIndex % 5;
                        // The key cycles by position mod 5: slots 0 to 4 use 113, 5, 20, 56 and 7.
                        // Position 6, for example, is slot 1 and uses key 5.
                        chars[position] = (char) (current ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 7 : 56 : 20 : 5 : 113));
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = keyIndex;
                    decoding = 0;
                    continue;
                }
                if (length <= position) {
                    String value = new String(chars).intern();
                    // step moves from -1 (the default case) through 18, and each case stores its
                    // string at index step + 1. Case 18 fills index 19 and publishes the finished
                    // table.
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            step = 1;
                            index = 2;
                            break;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            step = 2;
                            index = 3;
                            break;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            step = 3;
                            index = 4;
                            break;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            step = 4;
                            index = 5;
                            break;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            step = 5;
                            index = 6;
                            break;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            step = 6;
                            index = 7;
                            break;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            step = 7;
                            index = 8;
                            break;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            step = 8;
                            index = 9;
                            break;
                        case 8:
                            decoded[index] = value;
                            encoded = "";
                            step = 9;
                            index = 10;
                            break;
                        case 9:
                            decoded[index] = value;
                            encoded = "";
                            step = 10;
                            index = 11;
                            break;
                        case 10:
                            decoded[index] = value;
                            encoded = "";
                            step = 11;
                            index = 12;
                            break;
                        case 11:
                            decoded[index] = value;
                            encoded = "";
                            step = 12;
                            index = 13;
                            break;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            break;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            step = 14;
                            encoded = "";
                            break;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            step = 15;
                            encoded = "";
                            break;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            step = 16;
                            encoded = "";
                            break;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            step = 17;
                            encoded = "";
                            break;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            step = 18;
                            encoded = "";
                            break;
                        case 18:
                            decoded[index] = value;
                            strings = decoded;
                            break outer;
                        default:
                            decoded[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                decoding = 1;
            }
        }
    }

    protected ReportBuffer() {}

    // maps the level letters d, e, i, v and w to their flag bits
    private void parseLevels(String levels) {
        // Scans from the last character to the first and only ORs bits in, so letter order and
        // repeats don't matter. "dw" gives 2 | 8 = 10, and earlier bits stay until reset() clears
        // them.
        int index = levels.length();
        while(index > 0) {
            --index;
            int letter = levels.charAt(index);
            switch(letter) {
                // The cases are character codes: 100 'd', 101 'e', 105 'i', 118 'v', 119 'w'. Any
                // other character is ignored.
                case 100: {
                    this.levelFlags |= 2;
                    break;
                }
                case 101: {
                    this.levelFlags |= 16;
                    break;
                }
                case 105: {
                    this.levelFlags |= 4;
                    break;
                }
                case 118: {
                    this.levelFlags |= 1;
                    break;
                }
                case 119: {
                    this.levelFlags |= 8;
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    private void report() {
        // When there are no records, buildJson returns null and nothing is logged or sent.
        // report() never clears the records; each caller does that itself.
        org.json.JSONObject json = this.buildJson();
        if(json != null) {
            Logger.debug(ReportBuffer.strings[2], json.toString());
            ReportSender.send(this.context, json);
        }
    }

    private void reset() {
        // Returns every field to its constructor value, mode 2 included, and drops the context, so
        // add() and tick() stop until start() is called again.
        this.active = false;
        this.bufferedSize = 0;
        this.duration = 0;
        this.lastFlushTime = 0;
        this.flushInterval = 0;
        this.levelFlags = 0;
        this.startTime = 0;
        this.mode = 2;
        this.context = null;
        this.records.clear();
    }

    private org.json.JSONObject buildJson() {
        // Returns null when there is nothing to send or when putting a value fails. Otherwise the
        // object holds the array of each record's toJson(), a fixed type value and
        // SdkInfo.getReportValue().
        if(this.records == null) {
            return null;
        }

        int size = this.records.size();
        if(size <= 0) {
            return null;
        }

        org.json.JSONArray items = new org.json.JSONArray();
        int i;
        for(i = 0; i < size; ++i) {
            items.put(this.records.get(i).toJson());
        }

        if(items.length() <= 0) {
            return null;
        }

        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(ReportBuffer.strings[5], items);
            json.put(ReportBuffer.strings[4], ReportBuffer.strings[3]);
            json.put(ReportBuffer.strings[6], cn.jpush.android.SdkInfo.getReportValue());
            return json;
        }
        catch(org.json.JSONException e) {
            return null;
        }
    }

    protected final void tick() {
        // The duration check comes first, so an expired buffer in either mode gets its final
        // report here. In mode 2, tick() only ends the buffer; size-based flushing happens in
        // add().
        if(this.active) {
            if(System.currentTimeMillis() - this.startTime >= this.duration) {
                this.report();
                this.reset();
            }
            else if(this.mode == 1) {
                // For example, with a 60000 ms interval and the last flush at T, the first tick at
                // or after T + 60000 reports, empties the buffer and restarts the interval from
                // now.
                if(System.currentTimeMillis() - this.lastFlushTime >= this.flushInterval) {
                    synchronized(this.records) {
                        this.report();
                        this.records.clear();
                        this.bufferedSize = 0;
                        this.lastFlushTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    protected final void add(cn.jpush.android.data.DataRecord record) {
        if(this.active) {
            synchronized(this.records) {
                // The size is counted before the expiry check. A record arriving after the
                // duration has passed triggers the final report and reset, and is itself not kept.
                this.bufferedSize += record.getSize();
                Logger.debug(ReportBuffer.strings[2], ReportBuffer.strings[0] + record.getSize());
                long now = System.currentTimeMillis();
                // Logs the remaining active time in whole seconds; it goes negative once the
                // duration has passed.
                Logger.debug(ReportBuffer.strings[2], ReportBuffer.strings[1] + (this.duration - (now - this.startTime)) / 1000 + "");
                switch(this.mode) {
                    case 1: {
                        if(System.currentTimeMillis() - this.startTime < this.duration) {
                            // The flush happens before the new record is added, so that record
                            // starts the next batch.
                            if(System.currentTimeMillis() - this.lastFlushTime > this.flushInterval) {
                                synchronized(this.records) {
                                    this.report();
                                    this.records.clear();
                                    this.bufferedSize = 0;
                                    this.lastFlushTime = System.currentTimeMillis();
                                }
                            }

                            this.records.add(record);
                            break;
                        }

                        this.report();
                        this.reset();
                        break;
                    }
                    case 2: {
                        if(System.currentTimeMillis() - this.startTime >= this.duration) {
                            this.report();
                            this.reset();
                            break;
                        }

                        // The check includes the new record's size, but the flush sends only the
                        // earlier records. With 10000 buffered and a 500-byte record, the total
                        // 10500 is at least 10240, so the earlier records go out and bufferedSize
                        // restarts at 500 with the new record kept.
                        if(this.bufferedSize >= 10240) {
                            this.report();
                            this.records.clear();
                            this.bufferedSize = record.getSize();
                        }

                        this.records.add(record);
                        break;
                    }
                }
            }
        }
    }

    protected final void start(Context context, String config) {
        // Calling start() on an active buffer first reports and resets the old session, so its
        // records are not lost or mixed into the new one.
        String tag = ReportBuffer.strings[2];
        Logger.debug(tag, ReportBuffer.strings[12] + config);
        Logger.debug(tag, ReportBuffer.strings[18]);
        try {
            if(this.active) {
                this.active = false;
                this.report();
                this.reset();
            }

            this.context = context;
            org.json.JSONObject json = new org.json.JSONObject(config);
            String reportMode = json.optString(ReportBuffer.strings[19]);
            String levels = json.optString(ReportBuffer.strings[15]);
            if(reportMode != null) {
                // Table entry 17 selects mode 2 and entry 8 selects mode 1. Any other value keeps
                // the current mode, which is 2 after construction or reset().
                if(reportMode.equals(ReportBuffer.strings[17])) {
                    this.mode = 2;
                }
                else if(reportMode.equals(ReportBuffer.strings[8])) {
                    this.mode = 1;
                }
            }

            this.parseLevels(levels);
            // optLong yields 0 for a missing key, and a zero duration makes the next add() or
            // tick() end the session at once.
            this.duration = json.optLong(ReportBuffer.strings[14]) * 1000L;
            Logger.debug(tag, ReportBuffer.strings[16] + reportMode);
            Logger.debug(tag, ReportBuffer.strings[11] + levels);
            if(this.mode == 1) {
                // The interval is read in seconds and kept in milliseconds, and the interval clock
                // starts now.
                this.flushInterval = json.optLong(ReportBuffer.strings[8]) * 1000L;
                this.lastFlushTime = System.currentTimeMillis();
                Logger.debug(tag, ReportBuffer.strings[9] + this.flushInterval / 1000 + "");
                // Mode 1 is kept only for durations of at least 300000 ms. A 120-second duration
                // (120000 ms) falls back to size-based mode 2, although flushInterval stays set.
                if(this.duration < 300000) {
                    this.mode = 2;
                }
            }
            else {
                Logger.debug(tag, ReportBuffer.strings[7]);
            }
        }
        catch(org.json.JSONException e) {
            // A config that cannot be parsed leaves the buffer reset and inactive, and startTime
            // is never set.
            this.reset();
            Logger.debug(tag, ReportBuffer.strings[10] + e.getMessage());
            return;
        }

        // Elapsed time is measured from the end of a successful start, not from the start of
        // parsing.
        this.startTime = System.currentTimeMillis();
        this.active = true;
        Logger.debug(tag, ReportBuffer.strings[13]);
    }
}
