// Stand-in for the Xiaomi MiPush SDK (unserved push service): intent extra keys of delivered messages.
package com.xiaomi.mipush.sdk;

public class PushMessageHelper {
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_COMMAND = "key_command";
}
