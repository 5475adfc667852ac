/*
 * Sends tagged messages to Android's Log at one of five levels when Config.debug is on.
 * Separately, it records each message as a DataRecord in a ReportBuffer when that buffer is active
 * and its level mask contains the level. The two paths are independent, so records can be kept
 * while console output is off. setContext starts the buffer with a Context and key, and flush
 * calls its tick.
 */
package cn.jpush.android.device;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.data.DataRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLog {
    /**
     * Each level is a distinct bit so levelFlags can select any set of them with one AND. For
     * example, a mask of 24 (8 | 16) records only warn and error.
     */
    private static final int L_VERBOSE = 1;
    private static final int L_DEBUG = 2;
    private static final int L_INFO = 4;
    private static final int L_WARN = 8;
    private static final int L_ERROR = 16;

    private static final String timePattern;
    private static final SimpleDateFormat timeFormat;
    private static ReportBuffer logWriter;

    static {
        // the pattern is stored XOR-masked with a five-step key
        char[] meta = "".toCharArray();
        for (int i = 0; i < meta.length; i++) {
            meta[i] = (char) (meta[i] ^ (i % 5 == 0 ? 55 : i % 5 == 1 ? 107 : i % 5 == 2 ? 68 : i % 5 == 3 ? 100 : 40));
        }
        timePattern = new String(meta).intern();
        timeFormat = new SimpleDateFormat(timePattern);
        logWriter = new ReportBuffer();
    }

    /**
     * A level that matches no case writes nothing to Log, but it is still recorded if any of its
     * bits overlap levelFlags. For example, level 3 with mask 2 gives 3 & 2 = 2, so the message is
     * recorded.
     */
    private static void log(int level, String alias, String text) {
        // action stays empty for every level and is passed unchanged into the DataRecord.
        String action = "";
        switch (level) {
            case L_VERBOSE:
                if (cn.jpush.android.Config.debug) {
                    Log.v(alias, text);
                }
                break;
            case L_DEBUG:
                if (cn.jpush.android.Config.debug) {
                    Log.d(alias, text);
                }
                action = "";
                break;
            case L_INFO:
                if (cn.jpush.android.Config.debug) {
                    Log.i(alias, text);
                }
                action = "";
                break;
            case L_WARN:
                if (cn.jpush.android.Config.debug) {
                    Log.w(alias, text);
                }
                action = "";
                break;
            case L_ERROR:
                if (cn.jpush.android.Config.debug) {
                    Log.e(alias, text);
                }
                action = "";
                break;
        }

        // only levels selected in the writer's flags are recorded
        if (logWriter != null && logWriter.active) {
            if ((logWriter.levelFlags & level) != 0) {
                // The timestamp comes from the shared timeFormat at the moment of recording, not
                // when the buffer is later processed.
                String ts = timeFormat.format(new Date());

                DataRecord entry = new DataRecord(level, action, alias, text, ts);
                if (logWriter != null) {
                    logWriter.add(entry);
                }
            }
        }
    }

    /**
     * Does nothing if there is no writer; otherwise the timing of processing is left to
     * ReportBuffer.tick.
     */
    public static void flush() {
        if (logWriter != null) {
            logWriter.tick();
        }
    }

    /**
     * A null Context is ignored, so the buffer is started only with a real Context; the key is
     * passed through to start unchanged.
     */
    public static void setContext(String key, Context ctx) {
        if (ctx == null) {
            return;
        }

        if (logWriter != null) {
            logWriter.start(ctx, key);
        }
    }

    public static void verbose(String alias, String text) {
        log(L_VERBOSE, alias, text);
    }

    public static void debug(String alias, String text) {
        log(L_DEBUG, alias, text);
    }

    public static void info(String alias, String text) {
        log(L_INFO, alias, text);
    }

    public static void warn(String alias, String text) {
        log(L_WARN, alias, text);
    }

    public static void error(String alias, String text) {
        log(L_ERROR, alias, text);
    }

}
