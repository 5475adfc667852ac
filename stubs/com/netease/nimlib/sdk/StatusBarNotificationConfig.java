// Stand-in for the NetEase NIM SDK (unserved): status-bar notification settings (kept, nothing is posted).
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
}
