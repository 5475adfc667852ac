/*
 * Output sink for Logger with one method per level. Only warn and verbose have overloads that take
 * a Throwable; Logger folds exceptions for the other levels into the message text.
 */
package cn.jpush.android.device;

/** Where Logger writes when a printer is installed (ConsolePrinter writes to System.out). */
public interface LogPrinter {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void warn(String tag, String message, Throwable e);

    void error(String tag, String message);

    void verbose(String tag, String message);

    void verbose(String tag, String message, Throwable e);
}
