// Stand-in for the NetEase NIM SDK (unserved): vendor-push ids handed to NIMPushClient.initPush.
package com.netease.nimlib.sdk.mixpush;

public class MixPushConfig {
    public String xmAppId;
    public String xmAppKey;
    public String oppoAppKey;
    public String oppoAppSercet;
}
