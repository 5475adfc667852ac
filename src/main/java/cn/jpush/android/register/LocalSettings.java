/*
 * Static defaults that all start at 0. The two flag methods test a bitmask: a call is true when
 * any bit of value is also set in flags. For example, flags 5 gives true for value 4 and false for
 * value 2; with flags 0 every test is false.
 */
package cn.jpush.android.register;

/** Values RemoteCalls answers while the push service process is not bound. */
final class LocalSettings {

    private static int remoteInt;
    private static int remoteCount;
    private static int flags;

    static int getRemoteInt() {
        return remoteInt;
    }

    static boolean getRemoteFlag(int value) {
        return (flags & value) != 0;
    }

    static int getRemoteCount() {
        return remoteCount;
    }

    static boolean isRemoteEnabled(int value) {
        return (flags & value) != 0;
    }
}
