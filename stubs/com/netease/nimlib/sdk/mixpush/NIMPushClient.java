// Stand-in for the NetEase NIM SDK (unserved): keeps the vendor-push config and the app's tap handler.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushConfig config;
    private static MixPushMessageHandler handler;

    /**
     * Only stored; the SDK also registers with vendor push.
     */
    public static void initPush(MixPushConfig pushConfig) {
        config = pushConfig;
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        handler = messageHandler;
    }

    public static MixPushMessageHandler getMixPushMessageHandler() {
        return handler;
    }
}
