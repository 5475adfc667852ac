// Stand-in for the NetEase NIM SDK (unserved): options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
