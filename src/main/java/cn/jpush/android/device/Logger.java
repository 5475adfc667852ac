/*
 * Each level method picks one destination per call. It uses the static printer when one is set;
 * otherwise it uses android.util.Log, guarded by Config.debug. With debug off and no printer,
 * nothing is written. The shorter-named wrappers such as logDebug, logMessage and errorWithTag
 * only forward to the level methods, so changing routing in those methods changes them all.
 */
package cn.jpush.android.device;

import android.util.Log;

import cn.jpush.android.Config;

/**
 * Log output of the push part: to the installed LogPrinter, else to logcat while Config.debug is
 * on. The no-argument forms stand where the calls lost their text; they write nothing.
 */
public final class Logger {

    /**
     * Shared by all threads. Once it is set, every level goes to it, whatever Config.debug says.
     */
    private static LogPrinter printer;

    /**
     * Passing null restores the logcat path.
     */
    public static void setPrinter(LogPrinter logPrinter) {
        printer = logPrinter;
    }

    public static void debug(String tag, String message) {
        if (printer != null) {
            printer.debug(tag, message);
        } else if (Config.debug) {
            Log.d(tag, message);
        }
    }

    /**
     * LogPrinter has no debug overload with a Throwable, so the printer gets message + " " + e.
     * That is only the exception's toString, without a stack trace; logcat gets the full
     * Throwable.
     */
    public static void debug(String tag, String message, Throwable e) {
        if (printer != null) {
            printer.debug(tag, message + " " + e);
        } else if (Config.debug) {
            Log.d(tag, message, e);
        }
    }

    public static void info(String tag, String message) {
        if (printer != null) {
            printer.info(tag, message);
        } else if (Config.debug) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (printer != null) {
            printer.warn(tag, message);
        } else if (Config.debug) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (printer != null) {
            printer.error(tag, message);
        } else if (Config.debug) {
            Log.e(tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        if (printer != null) {
            printer.verbose(tag, message);
        } else if (Config.debug) {
            Log.v(tag, message);
        }
    }

    public static void verbose(String tag, String message, Throwable e) {
        if (printer != null) {
            printer.verbose(tag, message, e);
        } else if (Config.debug) {
            Log.v(tag, message, e);
        }
    }

    /**
     * Goes to the warn level on both paths and keeps the Throwable.
     */
    public static void logThrowable(String tag, String message, Throwable e) {
        if (printer != null) {
            printer.warn(tag, message, e);
        } else if (Config.debug) {
            Log.w(tag, message, e);
        }
    }

    /**
     * This wrapper and the five below it add nothing; each calls the level method with the same
     * arguments.
     */
    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logWarn(String tag, String message) {
        warn(tag, message);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logMessage(String tag, String message) {
        info(tag, message);
    }

    public static void errorWithTag(String tag, String message) {
        error(tag, message);
    }

    public static void debug() {
    }

    public static void info() {
    }

    public static void warn() {
    }

    public static void error() {
    }

    public static void verbose() {
    }

    public static void trace() {
    }

    public static void notice() {
    }

    public static void severe() {
    }

    public static void fatal() {
    }

    public static void logDebug() {
    }

    public static void logInfo() {
    }

    public static void logWarn() {
    }

    public static void logWarning() {
    }

    public static void logError() {
    }

    public static void logException() {
    }

    public static void logJsonError() {
    }

    public static void logCdmaCell() {
    }

    public static void logCellRecord() {
    }

    public static void logNoPermission() {
    }
}
