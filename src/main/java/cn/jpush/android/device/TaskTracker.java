/*
 * The start time is taken when the object is created. Each finish() logs the wall-clock
 * milliseconds since then at verbose level, for example "upload 120ms", and finish() may be called
 * more than once.
 */
package cn.jpush.android.device;

/** Logs how long a piece of work took, from construction to finish(). */
public class TaskTracker {

    private final String tag;
    private final String name;
    private final long start = System.currentTimeMillis();

    public TaskTracker(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public void finish() {
        Logger.verbose(tag, name + " " + (System.currentTimeMillis() - start) + "ms");
    }
}
