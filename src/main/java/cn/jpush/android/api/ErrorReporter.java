/*
 * A single shared reporter that hands each fault and its detail text to the logger under the tag
 * "ErrorReporter".
 */
package cn.jpush.android.api;

import cn.jpush.android.device.Logger;

/** Where faults found while reading server packets are reported. */
public final class ErrorReporter {

    private static final ErrorReporter instance = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void report(Throwable error, String detail) {
        Logger.logThrowable("ErrorReporter", detail, error);
    }
}
