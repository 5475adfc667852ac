/*
 * A shared static flag that starts as true, so the code reads as connected before any broadcast
 * has been seen.
 */
package cn.jpush.android.service;

/** What the last connectivity broadcast said. */
public final class NetworkStatus {
    public static boolean connected = true;
}
