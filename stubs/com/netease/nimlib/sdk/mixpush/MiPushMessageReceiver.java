// Stand-in for the NetEase NIM SDK (unserved): NIM's Xiaomi push receiver; the app's receiver extends it and
// gets the MiPush callbacks.
package com.netease.nimlib.sdk.mixpush;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver {
}
