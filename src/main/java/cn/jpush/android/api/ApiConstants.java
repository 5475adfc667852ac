/*
 * Two integer result codes: one for the default outcome and one for failure.
 */
package cn.jpush.android.api;

/** Result codes of tag and alias requests. */
public final class ApiConstants {
    public static final int DEFAULT_CODE = 0;
    public static final int FAILURE_CODE = 6002;
}
