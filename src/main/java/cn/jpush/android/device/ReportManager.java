/*
 * Gives each instance its own list of StatRecord values and registers that list in a shared static
 * list of StatBatch entries: mode 0 from createCountBased, mode 1 from createTimeBased. Records
 * are taken only while the shared paused flag is true. pauseFromConfig sets the flag and posts a
 * FlushTask on a main-looper Handler after the configured seconds. Until then, record() queues
 * RecordTasks on a single-thread executor. FlushTask then summarises the batches with
 * buildBatchJson, empties them through clearBatches and sends the result on the same executor.
 * Every field except records is static and shared by all instances.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReportManager {
    /**
     * Twelve entries used here and by FlushTask: JSON keys and values for the batch summaries and
     * the report, the config key read by pauseFromConfig, and message prefixes.
     */
    static final String[] strings;
    /**
     * One thread runs RecordTask and SendTask in the order they are queued.
     */
    static ExecutorService executor;
    static Context appContext;
    /**
     * The same list object is held by this instance's StatBatch, so RecordTask additions appear in
     * the batch. RecordTask also locks on it.
     */
    ArrayList<StatRecord> records;
    /**
     * Created on first need, bound to the main looper, by the constructor or by pauseFromConfig.
     */
    private static Handler handler;
    /**
     * Set by pauseFromConfig and cleared by FlushTask on the main-looper thread, while record()
     * may read it from other threads.
     */
    static volatile boolean paused;
    /**
     * One StatBatch per instance created since the last clearBatches().
     */
    static ArrayList<StatBatch> batches;

    static {
        // decodes the string table in place, then sets up the shared state
        String[] decoded = new String[12];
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
                        // The key cycles by position mod 5: slots 0 to 4 use 120, 53, 119, 122 and
                        // 113.
                        chars[position] = (char) (current ^ (keySlot != 0 ? keySlot != 1 ? keySlot != 2 ? keySlot != 3 ? 113 : 122 : 119 : 53 : 120));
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
                    // step moves from -1 to 10, storing each string at index step + 1. The
                    // executor, batches and paused are set up only after index 11 is filled.
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            encoded = "";
                            step = 1;
                            index = 2;
                            continue outer;
                        case 1:
                            decoded[index] = value;
                            encoded = "";
                            step = 2;
                            index = 3;
                            continue outer;
                        case 2:
                            decoded[index] = value;
                            encoded = "";
                            step = 3;
                            index = 4;
                            continue outer;
                        case 3:
                            decoded[index] = value;
                            encoded = "";
                            step = 4;
                            index = 5;
                            continue outer;
                        case 4:
                            decoded[index] = value;
                            encoded = "";
                            step = 5;
                            index = 6;
                            continue outer;
                        case 5:
                            decoded[index] = value;
                            encoded = "";
                            step = 6;
                            index = 7;
                            continue outer;
                        case 6:
                            decoded[index] = value;
                            encoded = "";
                            step = 7;
                            index = 8;
                            continue outer;
                        case 7:
                            decoded[index] = value;
                            encoded = "";
                            step = 8;
                            index = 9;
                            continue outer;
                        case 8:
                            decoded[index] = value;
                            encoded = "";
                            step = 9;
                            index = 10;
                            continue outer;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue outer;
                        case 10:
                            decoded[index] = value;
                            strings = decoded;
                            ReportManager.executor = Executors.newSingleThreadExecutor();
                            ReportManager.handler = null;
                            ReportManager.batches = new ArrayList<>();
                            ReportManager.paused = false;
                            break outer;
                        default:
                            decoded[index] = value;
                            encoded = "";
                            step = 0;
                            index = 1;
                            continue outer;
                    }
                }
                decoding = 1;
            }
        }
    }

    private ReportManager() {
        super();
        // Handler is given the main looper explicitly, so the constructor can run on any thread.
        if(ReportManager.handler == null) {
            ReportManager.handler = new Handler(Looper.getMainLooper());
        }
    }

    private ReportManager(int mode, Context context) {
        this();
        // Each new instance replaces the shared appContext with its caller's application context.
        ReportManager.appContext = context.getApplicationContext();
        this.records = new ArrayList<>();
        StatBatch batch = new StatBatch();
        batch.mode = mode;
        batch.records = this.records;
        ReportManager.batches.add(batch);
    }

    public static ReportManager createCountBased(Context context) {
        return new ReportManager(0, context);
    }

    static org.json.JSONObject buildBatchJson(ArrayList<StatRecord> records) throws org.json.JSONException {
        // Returns null for a missing or empty list. Otherwise the span runs from the first
        // record's time to the last one's. RecordTasks run one at a time, so records are appended
        // in the order they ran.
        if(records == null) {
            return null;
        }

        int size = records.size();
        if(size <= 0) {
            return null;
        }

        org.json.JSONObject json = new org.json.JSONObject();
        long span = records.get(size - 1).time - records.get(0).time;
        int sum = 0;
        int i;
        for(i = 0; i < size; ++i) {
            // Sums every value; the int-to-double round trip leaves small int totals unchanged.
            sum = (int)(((double)sum)+((double)records.get(i).value));
        }

        json.put(ReportManager.strings[1], ReportManager.strings[8]);
        json.put(ReportManager.strings[0], span);
        // Subtracting the first value leaves the sum of all later records: values 3, 5 and 7 give
        // 15 - 3 = 12.0, stored as a double.
        json.put(ReportManager.strings[4], ((double)sum)-((double)records.get(0).value));
        return json;
    }

    public static ReportManager createTimeBased(Context context) {
        return new ReportManager(1, context);
    }

    static void clearBatches() {
        // Each batch list is the records list of the instance that created it, so those instance
        // lists are emptied too.
        for(StatBatch batch : ReportManager.batches) {
            batch.records.clear();
        }

        ReportManager.batches.clear();
    }

    public static void pauseFromConfig(String config) {
        // A call while a pause is already running is ignored, so only one FlushTask is pending at
        // a time.
        if(ReportManager.paused) {
            Logger.trace();
            return;
        }

        try {
            // getInt throws when the key is missing or not a number; the catch below then leaves
            // paused false.
            int seconds = new org.json.JSONObject(config).getInt(ReportManager.strings[10]);
            ReportManager.paused = true;
            new StringBuilder().append(ReportManager.strings[9]).append(seconds).append("");
            Logger.trace();
            if(ReportManager.handler == null) {
                ReportManager.handler = new Handler(Looper.getMainLooper());
            }

            // A value of 30 posts the FlushTask 30000 ms later on the main thread, and that task
            // clears paused again.
            ReportManager.handler.postDelayed(new FlushTask(), ((long)(seconds * 1000)));
        }
        catch(org.json.JSONException e) {
            // After a failed parse the flag stays false, so a later call with a valid config can
            // start a pause.
            ReportManager.paused = false;
            new StringBuilder().append(ReportManager.strings[11]).append(e.getMessage());
            Logger.trace();
        }
    }

    public void record(int value) {
        // Values are accepted only during a pause window; at other times the call is dropped after
        // a trace.
        if(!ReportManager.paused) {
            Logger.trace();
            return;
        }

        // The value is fixed now, but its timestamp is taken when RecordTask runs on the executor.
        ReportManager.executor.execute(new RecordTask(this, value));
    }
}
