/*
 * Installs one static UncaughtExceptionHandler that writes each crash to a text file and then
 * passes it to the handler that was there before. init must run first, because it sets the folder
 * path and installs the handler. Each file holds the time, device, app version, thread name and
 * stack trace.
 */
package com.calrevia.orangecds.consultant.utils;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception, with the device and app version, to a file in the crash folder,
 * then passes it on to the handler that was installed before.
 */
public final class CrashUtils {

    /**
     * Set only by init; the handler is installed by init too, so write always sees it set.
     */
    private static String crashDir;
    /**
     * The previously installed handler; passing the crash on lets normal crash handling still run
     * after the file is written.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private static final Thread.UncaughtExceptionHandler HANDLER = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // The file is written before the crash is passed on, since the previous handler may
            // end the process.
            write(t, e);
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }
    };

    private CrashUtils() {
    }

    public static void init(String dir) {
        // Adds a trailing separator if missing; a null dir throws here, before any handler is
        // installed.
        crashDir = dir.endsWith(File.separator) ? dir : dir + File.separator;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Repeated init calls would otherwise record HANDLER as its own predecessor and call
        // itself forever.
        if (current != HANDLER) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(HANDLER);
        }
    }

    private static void write(Thread t, Throwable e) {
        // Underscores and dashes keep the time free of spaces and colons, so it can go into the
        // file name.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        File dir = new File(crashDir);
        // Creates missing parent folders; its result is ignored, and a failure shows up as an
        // IOException when the file is opened.
        dir.mkdirs();
        PrintWriter pw = null;
        try {
            // The file name changes only once per second.
            pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".txt")));
            pw.println("Time: " + time);
            pw.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                    + " (" + Build.VERSION.SDK_INT + ")");
            // A failed version lookup only leaves out the App line; the rest of the file is still
            // written.
            try {
                android.content.pm.PackageInfo pi = Utils.getApp().getPackageManager()
                        .getPackageInfo(Utils.getApp().getPackageName(), 0);
                pw.println("App: " + pi.versionName + " (" + pi.versionCode + ")");
            } catch (Exception ignored) {
            }
            pw.println("Thread: " + t.getName());
            // Prints the full trace, including causes, into the same file.
            e.printStackTrace(pw);
        } catch (IOException ignored) {
        } finally {
            // Closing in finally flushes the text even when a print step failed.
            if (pw != null) {
                pw.close();
            }
        }
    }
}
