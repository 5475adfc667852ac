/*
 * One sample of a report: an int value together with its time.
 */
package cn.jpush.android.device;

/** One sampled value of a ReportManager. */
final class StatRecord {
    int value;
    long time;
}
