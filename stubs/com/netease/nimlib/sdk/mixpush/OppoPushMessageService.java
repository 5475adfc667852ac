// Stand-in for the NetEase NIM SDK (unserved): NIM's OPPO push message service; the app's service extends it.
package com.netease.nimlib.sdk.mixpush;

import com.heytap.mcssdk.PushService;

public class OppoPushMessageService extends PushService {
}
