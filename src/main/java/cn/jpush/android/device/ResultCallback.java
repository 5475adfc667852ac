/*
 * Single-method callback that receives the outcome of a report as an int code.
 */
package cn.jpush.android.device;

public interface ResultCallback {
    /** 0 when the report was taken, else -1. */
    void onResult(int code);
}
