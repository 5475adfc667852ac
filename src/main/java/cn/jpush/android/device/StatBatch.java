/*
 * Groups the sampled StatRecord values of one report, together with the mode that says how they
 * are summarised.
 */
package cn.jpush.android.device;

import java.util.ArrayList;

/** The records of one ReportManager; mode 0 counts, mode 1 keeps the time span. */
final class StatBatch {
    int mode;
    ArrayList<StatRecord> records;
}
