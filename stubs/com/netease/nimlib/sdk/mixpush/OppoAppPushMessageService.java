// Stand-in for the NetEase NIM SDK (unserved): NIM's HeyTap app push message service; the app's service extends it.
package com.netease.nimlib.sdk.mixpush;

import com.heytap.mcssdk.AppPushService;

public class OppoAppPushMessageService extends AppPushService {
}
