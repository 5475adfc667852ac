// Stand-in for the HeyTap/OPPO push SDK mcssdk (unserved push service): the message service base for
// the newer HeyTap action; same delivery as PushService.
package com.heytap.mcssdk;

public class AppPushService extends PushService {
}
