// Stand-in for the Xiaomi MiPush SDK (unserved push service): result codes of commands.
package com.xiaomi.mipush.sdk;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
